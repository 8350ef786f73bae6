/*
 * Shows Bank rows in the CodeMaster code-and-description table, using the bankCode property.
 */
package form.master;

import entity.Bank;

/**
 * The Bank codes.
 */
public class BankMaster extends CodeMaster {

    public BankMaster() {
        super(Bank.class, "bankCode");
    }
}
