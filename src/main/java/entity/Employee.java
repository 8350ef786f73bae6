/*
 * Maps one employee row keyed by a hand-entered code. The row holds the name, status, links to
 * section, branch, department, position, shift, shift group and bank, pay figures and registration
 * numbers. Scalar and reference setters fire a change through the inherited changeSupport with the
 * old and new value, while the two list setters only swap the reference. reassignLoans walks each
 * entry of employeeadjustmentList and its adjustment lines to rewrite that entry's paid total.
 * getSaveError returns the first missing required value before a save.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "employee")
public class Employee extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "EmployeeCode", nullable = false, length = 15)
    private String employeeCode;
    @Column(name = "IDNo", length = 15)
    private String iDNo;
    @Basic(optional = false)
    @Column(name = "LastName", nullable = false, length = 50)
    private String lastName;
    @Basic(optional = false)
    @Column(name = "FirstName", nullable = false, length = 50)
    private String firstName;
    @Column(name = "MiddleName", length = 50)
    private String middleName;
    @Column(name = "Status")
    private Character status;
    @JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode", nullable = false)
    @ManyToOne(optional = false)
    private Section sectionCode;
    @JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode")
    @ManyToOne
    private Branch branchCode;
    @JoinColumn(name = "DepartmentCode", referencedColumnName = "DepartmentCode")
    @ManyToOne
    private Department departmentCode;
    @JoinColumn(name = "PositionCode", referencedColumnName = "PositionCode")
    @ManyToOne
    private Position positionCode;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;
    @JoinColumn(name = "ShiftGroupCode", referencedColumnName = "ShiftGroupCode")
    @ManyToOne
    private Shiftgroup shiftGroupCode;
    @Basic(optional = false)
    @Column(name = "Confidential", nullable = false)
    private boolean confidential;
    @Column(name = "Salary")
    private Double salary;
    @Column(name = "PayType")
    private Character payType;
    @Column(name = "Cola")
    private Double cola = 0.0;
    @Column(name = "Allowance")
    private Double allowance;
    @Column(name = "PagibigContribution")
    private Double pagibigContribution;
    @Column(name = "WtaxStatus", length = 10)
    private String wtaxStatus;
    @Column(name = "Email", length = 100)
    private String email;
    @Column(name = "SssNo", length = 20)
    private String sssNo;
    @Column(name = "PagibigNo", length = 20)
    private String pagibigNo;
    @Column(name = "PhilhealthNo", length = 20)
    private String philhealthNo;
    @Column(name = "Tin", length = 20)
    private String tin;
    @JoinColumn(name = "BankCode", referencedColumnName = "BankCode")
    @ManyToOne
    private Bank bankCode;
    @Column(name = "BankAccountNo", length = 30)
    private String bankAccountNo;
    @OneToMany(mappedBy = "employeeCode")
    private List<Payroll> payrollList = new ArrayList<>();
    @OneToMany(mappedBy = "employeeCode")
    private List<Employeeadjustment> employeeadjustmentList = new ArrayList<>();

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        String oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getiDNo() {
        return iDNo;
    }

    public void setiDNo(String iDNo) {
        String oldIDNo = this.iDNo;
        this.iDNo = iDNo;
        changeSupport.firePropertyChange("iDNo", oldIDNo, iDNo);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        String oldLastName = this.lastName;
        this.lastName = lastName;
        changeSupport.firePropertyChange("lastName", oldLastName, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldFirstName = this.firstName;
        this.firstName = firstName;
        changeSupport.firePropertyChange("firstName", oldFirstName, firstName);
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        String oldMiddleName = this.middleName;
        this.middleName = middleName;
        changeSupport.firePropertyChange("middleName", oldMiddleName, middleName);
    }

    public Character getStatus() {
        return status;
    }

    public void setStatus(Character status) {
        Character oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Section getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Section sectionCode) {
        Section oldSectionCode = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
    }

    public Branch getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(Branch branchCode) {
        Branch oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

    public Department getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(Department departmentCode) {
        Department oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public Position getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(Position positionCode) {
        Position oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
    }

    public Shiftgroup getShiftGroupCode() {
        return shiftGroupCode;
    }

    public void setShiftGroupCode(Shiftgroup shiftGroupCode) {
        Shiftgroup oldShiftGroupCode = this.shiftGroupCode;
        this.shiftGroupCode = shiftGroupCode;
        changeSupport.firePropertyChange("shiftGroupCode", oldShiftGroupCode, shiftGroupCode);
    }

    public boolean isConfidential() {
        return confidential;
    }

    public void setConfidential(boolean confidential) {
        boolean oldConfidential = this.confidential;
        this.confidential = confidential;
        changeSupport.firePropertyChange("confidential", oldConfidential, confidential);
    }

    public Double getSalary() {
        return salary;
    }

    public void setSalary(Double salary) {
        Double oldSalary = this.salary;
        this.salary = salary;
        changeSupport.firePropertyChange("salary", oldSalary, salary);
    }

    public Character getPayType() {
        return payType;
    }

    public void setPayType(Character payType) {
        Character oldPayType = this.payType;
        this.payType = payType;
        changeSupport.firePropertyChange("payType", oldPayType, payType);
    }

    public Double getCola() {
        return cola;
    }

    public void setCola(Double cola) {
        Double oldCola = this.cola;
        this.cola = cola;
        changeSupport.firePropertyChange("cola", oldCola, cola);
    }

    public Double getAllowance() {
        return allowance;
    }

    public void setAllowance(Double allowance) {
        Double oldAllowance = this.allowance;
        this.allowance = allowance;
        changeSupport.firePropertyChange("allowance", oldAllowance, allowance);
    }

    public Double getPagibigContribution() {
        return pagibigContribution;
    }

    public void setPagibigContribution(Double pagibigContribution) {
        Double oldPagibigContribution = this.pagibigContribution;
        this.pagibigContribution = pagibigContribution;
        changeSupport.firePropertyChange("pagibigContribution", oldPagibigContribution, pagibigContribution);
    }

    public String getWtaxStatus() {
        return wtaxStatus;
    }

    public void setWtaxStatus(String wtaxStatus) {
        String oldWtaxStatus = this.wtaxStatus;
        this.wtaxStatus = wtaxStatus;
        changeSupport.firePropertyChange("wtaxStatus", oldWtaxStatus, wtaxStatus);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldEmail = this.email;
        this.email = email;
        changeSupport.firePropertyChange("email", oldEmail, email);
    }

    public String getSssNo() {
        return sssNo;
    }

    public void setSssNo(String sssNo) {
        String oldSssNo = this.sssNo;
        this.sssNo = sssNo;
        changeSupport.firePropertyChange("sssNo", oldSssNo, sssNo);
    }

    public String getPagibigNo() {
        return pagibigNo;
    }

    public void setPagibigNo(String pagibigNo) {
        String oldPagibigNo = this.pagibigNo;
        this.pagibigNo = pagibigNo;
        changeSupport.firePropertyChange("pagibigNo", oldPagibigNo, pagibigNo);
    }

    public String getPhilhealthNo() {
        return philhealthNo;
    }

    public void setPhilhealthNo(String philhealthNo) {
        String oldPhilhealthNo = this.philhealthNo;
        this.philhealthNo = philhealthNo;
        changeSupport.firePropertyChange("philhealthNo", oldPhilhealthNo, philhealthNo);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public Bank getBankCode() {
        return bankCode;
    }

    public void setBankCode(Bank bankCode) {
        Bank oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        String oldBankAccountNo = this.bankAccountNo;
        this.bankAccountNo = bankAccountNo;
        changeSupport.firePropertyChange("bankAccountNo", oldBankAccountNo, bankAccountNo);
    }

    public List<Payroll> getPayrollList() {
        return payrollList;
    }

    public void setPayrollList(List<Payroll> payrollList) {
        // Replaces the list reference without firing a change event, unlike the scalar setters.
        this.payrollList = payrollList;
    }

    public List<Employeeadjustment> getEmployeeadjustmentList() {
        return employeeadjustmentList;
    }

    public void setEmployeeadjustmentList(List<Employeeadjustment> employeeadjustmentList) {
        // Also fires no change event.
        this.employeeadjustmentList = employeeadjustmentList;
    }

    /**
     * Sets each employee adjustment's paid amount to the sum of its posted adjustment lines, so a
     * loan stops being charged once it is paid.
     */
    public void reassignLoans() {
        // Each adjustment's paid value is recomputed from scratch rather than incremented, so
        // calling this twice gives the same result.
        for (Employeeadjustment employeeadjustment : employeeadjustmentList) {
            // The total is reset for each adjustment, so an adjustment with no lines ends with
            // paid set to 0.
            double paid = 0;
            for (Adjustment adjustment : employeeadjustment.getAdjustmentList()) {
                // For example, lines of 150.25 and 49.75 sum to 200.0, which becomes the new paid
                // value.
                paid += adjustment.getAmount();
            }
            // round2 from BaseEntity is applied to the summed double before it is stored, and
            // setPaid fires its own change event on the adjustment.
            employeeadjustment.setPaid(round2(paid));
        }
    }

    @Override
    public int hashCode() {
        // Keyed on employeeCode alone, matching equals; a null code hashes to 0.
        return employeeCode != null ? employeeCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employee)) {
            return false;
        }
        Employee other = (Employee) object;
        // Codes are compared with String.equals, so codes that differ only in case are distinct
        // employees, and two employees with null codes compare equal.
        return this.employeeCode == null ? other.employeeCode == null : this.employeeCode.equals(other.employeeCode);
    }

    @Override
    public String toString() {
        // Gives "LastName, FirstName" and leaves out the middle name. An unset part prints as
        // "null".
        return lastName + ", " + firstName;
    }

    @Override
    public Object getPrimarykey() {
        return employeeCode;
    }

    @Override
    public String getSaveError() {
        if (employeeCode == null || employeeCode.isEmpty()) {
            return msgValueRequired("Employee Code");
        }
        if (lastName == null || lastName.isEmpty()) {
            return msgValueRequired("Last Name");
        }
        if (firstName == null || firstName.isEmpty()) {
            return msgValueRequired("First Name");
        }
        if (sectionCode == null) {
            return msgValueRequired("Company");
        }
        // The payroll rules compute with the pay type and salary.
        if (payType == null) {
            return msgValueRequired("Pay Type");
        }
        if (salary == null) {
            return msgValueRequired("Salary");
        }
        return msgNoError();
    }
}
