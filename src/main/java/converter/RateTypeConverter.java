/*
 * Converts a pay rate code held as a Character to the combo box label and back. getModel supplies
 * the two labels in a fixed order.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Maps the pay type codes 'D' and 'M' to "Daily" and "Monthly".
 */
public class RateTypeConverter extends BaseConverter {

    @Override
    public Object convertForward(Object arg) {
        if (arg == null) {
            return null;
        }
        // Any other code, such as 'X', shows as null.
        return arg.equals('D') ? "Daily" : arg.equals('M') ? "Monthly" : null;
    }

    @Override
    public Object convertReverse(Object arg) {
        // Takes the first letter of the label, so "Monthly" gives 'M'. Empty text would throw.
        return arg == null ? null : arg.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        return new DefaultComboBoxModel(new String[]{"Daily", "Monthly"});
    }
}
