package dto;

import java.util.Date;
import java.util.Objects;

/**
 * One row of the payroll register report. Every field is a nullable wrapper, so readers must
 * handle null amounts and dates.
 */
public class PayrollRegisterDto {

    String payrollNo;
    String branch;
    String department;
    String section;
    String Idno;
    String lastName;
    String firstName;
    String middleName;

    Double ratePerMonth;
    Double ratePerDay;
    Double regular;
    Double absent;
    Double rest;
    Double legal;
    Double special;

    Double regularWork;
    Double regularOt;
    Double restWork;
    Double restOt;
    Double legalWork;
    Double legalOt;
    Double specialWork;
    Double specialOt;

    Double late;
    Double overbreak;
    Double undertime;
    Double tax;
    Double sss;
    Double philhealth;
    Double pagibig;
    Double net;

    /**
     * Held as a Double even though Variables.getTax takes the tax status as a String.
     */
    Double wtaxStatus;
    Double totalwages;
    Double leaves;

    Double regularWorkNight;
    Double restWorkNight;
    Double legalWorkNight;
    Double specialWorkNight;

    Double regularOtNight;
    Double restOtNight;
    Double legalOtNight;
    Double specialOtNight;

    Double cola;
    Double loan;
    Double allowanceTaxable;
    Double allowanceNontax;
    Double adjustmentTaxable;
    Double adjustmentNontax;
    Double otherDeduction;
    String payType;
    Double colaPerDay;
    Date periodStart;
    Date periodEnd;

    /**
     * @return the payrollNo
     */
    public String getPayrollNo() {
        return payrollNo;
    }

    /**
     * @param payrollNo the payrollNo to set
     */
    public void setPayrollNo(String payrollNo) {
        this.payrollNo = payrollNo;
    }

    /**
     * @return the branch
     */
    public String getBranch() {
        return branch;
    }

    /**
     * @param branch the branch to set
     */
    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * @return the department
     */
    public String getDepartment() {
        return department;
    }

    /**
     * @param department the department to set
     */
    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * @return the section
     */
    public String getSection() {
        return section;
    }

    /**
     * @param section the section to set
     */
    public void setSection(String section) {
        this.section = section;
    }

    /**
     * @return the Idno
     */
    public String getIdno() {
        return Idno;
    }

    /**
     * @param Idno the Idno to set
     */
    public void setIdno(String Idno) {
        this.Idno = Idno;
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName the lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return the middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * @param middleName the middleName to set
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * @return the ratePerMonth
     */
    public Double getRatePerMonth() {
        return ratePerMonth;
    }

    /**
     * @param ratePerMonth the ratePerMonth to set
     */
    public void setRatePerMonth(Double ratePerMonth) {
        this.ratePerMonth = ratePerMonth;
    }

    /**
     * @return the ratePerDay
     */
    public Double getRatePerDay() {
        return ratePerDay;
    }

    /**
     * @param ratePerDay the ratePerDay to set
     */
    public void setRatePerDay(Double ratePerDay) {
        this.ratePerDay = ratePerDay;
    }

    /**
     * @return the regular
     */
    public Double getRegular() {
        return regular;
    }

    /**
     * @param regular the regular to set
     */
    public void setRegular(Double regular) {
        this.regular = regular;
    }

    /**
     * @return the absent
     */
    public Double getAbsent() {
        return absent;
    }

    /**
     * @param absent the absent to set
     */
    public void setAbsent(Double absent) {
        this.absent = absent;
    }

    /**
     * @return the rest
     */
    public Double getRest() {
        return rest;
    }

    /**
     * @param rest the rest to set
     */
    public void setRest(Double rest) {
        this.rest = rest;
    }

    /**
     * @return the legal
     */
    public Double getLegal() {
        return legal;
    }

    /**
     * @param legal the legal to set
     */
    public void setLegal(Double legal) {
        this.legal = legal;
    }

    /**
     * @return the special
     */
    public Double getSpecial() {
        return special;
    }

    /**
     * @param special the special to set
     */
    public void setSpecial(Double special) {
        this.special = special;
    }

    /**
     * @return the regularWork
     */
    public Double getRegularWork() {
        return regularWork;
    }

    /**
     * @param regularWork the regularWork to set
     */
    public void setRegularWork(Double regularWork) {
        this.regularWork = regularWork;
    }

    /**
     * @return the regularOt
     */
    public Double getRegularOt() {
        return regularOt;
    }

    /**
     * @param regularOt the regularOt to set
     */
    public void setRegularOt(Double regularOt) {
        this.regularOt = regularOt;
    }

    /**
     * @return the restWork
     */
    public Double getRestWork() {
        return restWork;
    }

    /**
     * @param restWork the restWork to set
     */
    public void setRestWork(Double restWork) {
        this.restWork = restWork;
    }

    /**
     * @return the restOt
     */
    public Double getRestOt() {
        return restOt;
    }

    /**
     * @param restOt the restOt to set
     */
    public void setRestOt(Double restOt) {
        this.restOt = restOt;
    }

    /**
     * @return the legalWork
     */
    public Double getLegalWork() {
        return legalWork;
    }

    /**
     * @param legalWork the legalWork to set
     */
    public void setLegalWork(Double legalWork) {
        this.legalWork = legalWork;
    }

    /**
     * @return the legalOt
     */
    public Double getLegalOt() {
        return legalOt;
    }

    /**
     * @param legalOt the legalOt to set
     */
    public void setLegalOt(Double legalOt) {
        this.legalOt = legalOt;
    }

    /**
     * @return the specialWork
     */
    public Double getSpecialWork() {
        return specialWork;
    }

    /**
     * @param specialWork the specialWork to set
     */
    public void setSpecialWork(Double specialWork) {
        this.specialWork = specialWork;
    }

    /**
     * @return the specialOt
     */
    public Double getSpecialOt() {
        return specialOt;
    }

    /**
     * @param specialOt the specialOt to set
     */
    public void setSpecialOt(Double specialOt) {
        this.specialOt = specialOt;
    }

    /**
     * @return the late
     */
    public Double getLate() {
        return late;
    }

    /**
     * @param late the late to set
     */
    public void setLate(Double late) {
        this.late = late;
    }

    /**
     * @return the overbreak
     */
    public Double getOverbreak() {
        return overbreak;
    }

    /**
     * @param overbreak the overbreak to set
     */
    public void setOverbreak(Double overbreak) {
        this.overbreak = overbreak;
    }

    /**
     * @return the undertime
     */
    public Double getUndertime() {
        return undertime;
    }

    /**
     * @param undertime the undertime to set
     */
    public void setUndertime(Double undertime) {
        this.undertime = undertime;
    }

    /**
     * @return the tax
     */
    public Double getTax() {
        return tax;
    }

    /**
     * @param tax the tax to set
     */
    public void setTax(Double tax) {
        this.tax = tax;
    }

    /**
     * @return the sss
     */
    public Double getSss() {
        return sss;
    }

    /**
     * @param sss the sss to set
     */
    public void setSss(Double sss) {
        this.sss = sss;
    }

    /**
     * @return the philhealth
     */
    public Double getPhilhealth() {
        return philhealth;
    }

    /**
     * @param philhealth the philhealth to set
     */
    public void setPhilhealth(Double philhealth) {
        this.philhealth = philhealth;
    }

    /**
     * @return the pagibig
     */
    public Double getPagibig() {
        return pagibig;
    }

    /**
     * @param pagibig the pagibig to set
     */
    public void setPagibig(Double pagibig) {
        this.pagibig = pagibig;
    }

    /**
     * @return the net
     */
    public Double getNet() {
        return net;
    }

    /**
     * @param net the net to set
     */
    public void setNet(Double net) {
        this.net = net;
    }

    /**
     * @return the wtaxStatus
     */
    public Double getWtaxStatus() {
        return wtaxStatus;
    }

    /**
     * @param wtaxStatus the wtaxStatus to set
     */
    public void setWtaxStatus(Double wtaxStatus) {
        this.wtaxStatus = wtaxStatus;
    }

    /**
     * @return the totalwages
     */
    public Double getTotalwages() {
        return totalwages;
    }

    /**
     * @param totalwages the totalwages to set
     */
    public void setTotalwages(Double totalwages) {
        this.totalwages = totalwages;
    }

    /**
     * @return the leaves
     */
    public Double getLeaves() {
        return leaves;
    }

    /**
     * @param leaves the leaves to set
     */
    public void setLeaves(Double leaves) {
        this.leaves = leaves;
    }

    /**
     * @return the regularWorkNight
     */
    public Double getRegularWorkNight() {
        return regularWorkNight;
    }

    /**
     * @param regularWorkNight the regularWorkNight to set
     */
    public void setRegularWorkNight(Double regularWorkNight) {
        this.regularWorkNight = regularWorkNight;
    }

    /**
     * @return the restWorkNight
     */
    public Double getRestWorkNight() {
        return restWorkNight;
    }

    /**
     * @param restWorkNight the restWorkNight to set
     */
    public void setRestWorkNight(Double restWorkNight) {
        this.restWorkNight = restWorkNight;
    }

    /**
     * @return the legalWorkNight
     */
    public Double getLegalWorkNight() {
        return legalWorkNight;
    }

    /**
     * @param legalWorkNight the legalWorkNight to set
     */
    public void setLegalWorkNight(Double legalWorkNight) {
        this.legalWorkNight = legalWorkNight;
    }

    /**
     * @return the specialWorkNight
     */
    public Double getSpecialWorkNight() {
        return specialWorkNight;
    }

    /**
     * @param specialWorkNight the specialWorkNight to set
     */
    public void setSpecialWorkNight(Double specialWorkNight) {
        this.specialWorkNight = specialWorkNight;
    }

    /**
     * @return the regularOtNight
     */
    public Double getRegularOtNight() {
        return regularOtNight;
    }

    /**
     * @param regularOtNight the regularOtNight to set
     */
    public void setRegularOtNight(Double regularOtNight) {
        this.regularOtNight = regularOtNight;
    }

    /**
     * @return the restOtNight
     */
    public Double getRestOtNight() {
        return restOtNight;
    }

    /**
     * @param restOtNight the restOtNight to set
     */
    public void setRestOtNight(Double restOtNight) {
        this.restOtNight = restOtNight;
    }

    /**
     * @return the legalOtNight
     */
    public Double getLegalOtNight() {
        return legalOtNight;
    }

    /**
     * @param legalOtNight the legalOtNight to set
     */
    public void setLegalOtNight(Double legalOtNight) {
        this.legalOtNight = legalOtNight;
    }

    /**
     * @return the specialOtNight
     */
    public Double getSpecialOtNight() {
        return specialOtNight;
    }

    /**
     * @param specialOtNight the specialOtNight to set
     */
    public void setSpecialOtNight(Double specialOtNight) {
        this.specialOtNight = specialOtNight;
    }

    /**
     * @return the cola
     */
    public Double getCola() {
        return cola;
    }

    /**
     * @param cola the cola to set
     */
    public void setCola(Double cola) {
        this.cola = cola;
    }

    /**
     * @return the loan
     */
    public Double getLoan() {
        return loan;
    }

    /**
     * @param loan the loan to set
     */
    public void setLoan(Double loan) {
        this.loan = loan;
    }

    /**
     * @return the allowanceTaxable
     */
    public Double getAllowanceTaxable() {
        return allowanceTaxable;
    }

    /**
     * @param allowanceTaxable the allowanceTaxable to set
     */
    public void setAllowanceTaxable(Double allowanceTaxable) {
        this.allowanceTaxable = allowanceTaxable;
    }

    /**
     * @return the allowanceNontax
     */
    public Double getAllowanceNontax() {
        return allowanceNontax;
    }

    /**
     * @param allowanceNontax the allowanceNontax to set
     */
    public void setAllowanceNontax(Double allowanceNontax) {
        this.allowanceNontax = allowanceNontax;
    }

    /**
     * @return the adjustmentTaxable
     */
    public Double getAdjustmentTaxable() {
        return adjustmentTaxable;
    }

    /**
     * @param adjustmentTaxable the adjustmentTaxable to set
     */
    public void setAdjustmentTaxable(Double adjustmentTaxable) {
        this.adjustmentTaxable = adjustmentTaxable;
    }

    /**
     * @return the adjustmentNontax
     */
    public Double getAdjustmentNontax() {
        return adjustmentNontax;
    }

    /**
     * @param adjustmentNontax the adjustmentNontax to set
     */
    public void setAdjustmentNontax(Double adjustmentNontax) {
        this.adjustmentNontax = adjustmentNontax;
    }

    /**
     * @return the otherDeduction
     */
    public Double getOtherDeduction() {
        return otherDeduction;
    }

    /**
     * @param otherDeduction the otherDeduction to set
     */
    public void setOtherDeduction(Double otherDeduction) {
        this.otherDeduction = otherDeduction;
    }

    /**
     * @return the payType
     */
    public String getPayType() {
        return payType;
    }

    /**
     * @param payType the payType to set
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * @return the colaPerDay
     */
    public Double getColaPerDay() {
        return colaPerDay;
    }

    /**
     * @param colaPerDay the colaPerDay to set
     */
    public void setColaPerDay(Double colaPerDay) {
        this.colaPerDay = colaPerDay;
    }

    /**
     * @return the periodStart
     */
    public Date getPeriodStart() {
        return periodStart;
    }

    /**
     * @param periodStart the periodStart to set
     */
    public void setPeriodStart(Date periodStart) {
        this.periodStart = periodStart;
    }

    /**
     * @return the periodEnd
     */
    public Date getPeriodEnd() {
        return periodEnd;
    }

    /**
     * @param periodEnd the periodEnd to set
     */
    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    /**
     * Returns the same constant for every instance. This keeps the hashCode contract with equals,
     * but every instance in a hash collection lands in the same bucket.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact-class check means a subclass instance is never equal to a base instance.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PayrollRegisterDto other = (PayrollRegisterDto) obj;
        if (!Objects.equals(this.payrollNo, other.payrollNo)) {
            return false;
        }
        if (!Objects.equals(this.Idno, other.Idno)) {
            return false;
        }
        if (!Objects.equals(this.net, other.net)) {
            return false;
        }
        if (!Objects.equals(this.periodStart, other.periodStart)) {
            return false;
        }
        if (!Objects.equals(this.periodEnd, other.periodEnd)) {
            return false;
        }
        return true;
    }

}
