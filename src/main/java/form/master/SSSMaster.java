package form.master;

import entity.Ssstable;

/**
 * The SSS table: the monthly salary range and the employee and employer contributions.
 */
public class SSSMaster extends RateTableMaster {

    public SSSMaster() {
        super(Ssstable.class, "ssstableTable", "employeeContribution", "Employee", "employerContribution", "Employer");
    }
}
