package form.master;

import entity.Philhealthtable;

/**
 * The Philhealth table: the salary range and the employee and employer shares.
 */
public class PhilhealthMaster extends RateTableMaster {

    public PhilhealthMaster() {
        super(Philhealthtable.class, "philhealthtableTable", "employeeShare", "Employee Share", "employerShare", "Employer Share");
    }
}
