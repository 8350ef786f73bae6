package form.transaction;

import form.BaseForm;

/**
 * A window that enters transactions; it runs the base form's cycle.
 */
public class BaseTransaction extends BaseForm {
}
