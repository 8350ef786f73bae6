/*
 * Holds one employee's pay for one period as a JPA row and keeps its money fields in step through
 * chains of setter calls. recomputeHours condenses the Payrollhours records into day counts and
 * hour totals. Those setters, and the rate setters, call recomputeTotalWages, whose setTotalWages
 * call refreshes net and then the SSS, Philhealth and Pagibig shares; each share setter reruns
 * recomputeTax, which ends in recomputeNet. Second-quincena figures read the previousPayroll found
 * by setEmployeeCode and subtract what it already withheld. periodID and then employeeCode have to
 * be set before any recompute-triggering setter runs, because the chain reads both.
 */
package entity;

import common.K;
import common.LoginInfo;
import common.Variables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Mapped to the payroll table; changeSupport, create, round1, round2 and the msg helpers used
 * below are not declared here and come from BaseEntity.
 */
@Entity
@Table(name = "payroll")
public class Payroll extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key; equals, hashCode, toString and getPrimarykey all rely on it alone.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "PayrollNo", nullable = false)
    private String payrollNo;
    @Basic(optional = false)
    @Column(name = "DocumentDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date documentDate;
    /**
     * Daily rate. For pay type 'D' setEmployeeCode copies the salary; for other types it derives
     * it from the monthly salary. Every wage term divides it by 8 to get an hourly rate.
     */
    @Basic(optional = false)
    @Column(name = "RatePerDay", nullable = false)
    private double ratePerDay;
    /**
     * A Double, so it can be null; recomputePhilhealth handles that with ratePerDay * 22, while
     * recomputeTotalWages, recomputeSss, recomputePagibig and getTotalTaxable unbox it and so need
     * it set.
     */
    @Column(name = "RatePerMonth")
    private Double ratePerMonth;
    /**
     * regular, rest, legal and special hold day counts, not hours: recomputeHours adds 1 per
     * record to one of them, and a rest day that is also legal adds 1 to both rest and legal.
     */
    @Basic(optional = false)
    @Column(name = "Regular", nullable = false)
    private double regular;
    /**
     * Hours: 8 per worked regular day, less hours that recomputeHours moves to absent or leaves;
     * for pay type 'D' it drives basic pay as regularWork / 8 * ratePerDay.
     */
    @Basic(optional = false)
    @Column(name = "RegularWork", nullable = false)
    private double regularWork;
    /**
     * All approved overtime on regular days; unlike the other categories there is no 8-hour work
     * part.
     */
    @Basic(optional = false)
    @Column(name = "RegularOT", nullable = false)
    private double regularOT;
    @Basic(optional = false)
    @Column(name = "Rest", nullable = false)
    private double rest;
    /**
     * restWork, legalWork and specialWork take at most 8 approved hours per day; any hours above
     * that go to the matching OT field.
     */
    @Basic(optional = false)
    @Column(name = "RestWork", nullable = false)
    private double restWork;
    @Basic(optional = false)
    @Column(name = "RestOT", nullable = false)
    private double restOT;
    @Basic(optional = false)
    @Column(name = "Legal", nullable = false)
    private double legal;
    @Basic(optional = false)
    @Column(name = "LegalWork", nullable = false)
    private double legalWork;
    @Basic(optional = false)
    @Column(name = "LegalOT", nullable = false)
    private double legalOT;
    @Basic(optional = false)
    @Column(name = "Special", nullable = false)
    private double special;
    @Basic(optional = false)
    @Column(name = "SpecialWork", nullable = false)
    private double specialWork;
    @Basic(optional = false)
    @Column(name = "SpecialOT", nullable = false)
    private double specialOT;
    
    /**
     * Night hours per category, split between work and OT by recomputeHours; recomputeTotalWages
     * pays each at 0.1 times the category's hourly pay.
     */
    @Basic(optional = false)
    @Column(name = "RegularWorkNight", nullable = false)
    private double regularWorkNight;
    @Basic(optional = false)
    @Column(name = "RegularOTNight", nullable = false)
    private double regularOTNight;
    @Basic(optional = false)
    @Column(name = "RestWorkNight", nullable = false)
    private double restWorkNight;
    @Basic(optional = false)
    @Column(name = "RestOTNight", nullable = false)
    private double restOTNight;
    @Basic(optional = false)
    @Column(name = "LegalWorkNight", nullable = false)
    private double legalWorkNight;
    @Basic(optional = false)
    @Column(name = "LegalOTNight", nullable = false)
    private double legalOTNight; 
    @Basic(optional = false)
    @Column(name = "SpecialWorkNight", nullable = false)
    private double specialWorkNight;
    @Basic(optional = false)
    @Column(name = "SpecialOTNight", nullable = false)
    private double specialOTNight;
    
    /**
     * Paid, approved leave hours, at most 8 per day; wages add them at the hourly rate and COLA
     * counts leaves / 8 days.
     */
    @Basic(optional = false)
    @Column(name = "Leaves", nullable = false)
    private double leaves;
    /**
     * Gross pay written by recomputeTotalWages; its setter starts the net and contribution
     * recomputes.
     */
    @Basic(optional = false)
    @Column(name = "TotalWages", nullable = false)
    private double totalWages;
    /**
     * Employee shares; in the second quincena each is what remains after subtracting the previous
     * payroll's share.
     */
    @Column(name = "SSS", nullable = false)
    private double sss;
    @Column(name = "Philhealth", nullable = false)
    private double philhealth;
    @Column(name = "Pagibig", nullable = false)
    private double pagibig;
    /**
     * When one of these is false the matching recompute writes 0; the constructor starts all four
     * as true.
     */
    @Column(name = "SssInclude", nullable = false)
    private boolean sssInclude; 
    @Column(name = "PhilhealthInclude", nullable = false)
    private boolean philhealthInclude;
    @Column(name = "PagibigInclude", nullable = false)
    private boolean pagibigInclude;
    @Column(name = "TaxInclude", nullable = false)
    private boolean taxInclude;  
    /**
     * Employer shares: sssEmp is set only in the second-quincena bracket path, pagibigEmp only in
     * the second-quincena branch, and philhealthEmp always equals the employee Philhealth amount.
     */
    @Column(name = "SSSEmp", nullable = false)
    private double sssEmp;
    @Column(name = "PagibigEmp", nullable = false)
    private double pagibigEmp; 
    @Column(name = "PhilhealthEmp", nullable = false)
    private double philhealthEmp; 
    
    @Column(name = "Tax", nullable = false)
    private double tax;
    /**
     * Subtracted from net by recomputeNet.
     */
    @Column(name = "Vale", nullable = false)
    private double vale;
    /**
     * Written by recomputeTotalWages as COLA days times the employee's COLA; it is already inside
     * totalWages and net does not add it again.
     */
    @Column(name = "Cola", nullable = false)
    private double cola;
    /**
     * late, overbreak, undertime and absent are hours; recomputeTotalWages deducts each at
     * ratePerDay / 8, and absent only when pay type is 'M'.
     */
    @Column(name = "Late", nullable = false)
    private double late;
    @Column(name = "Overbreak", nullable = false)
    private double overbreak; 
    @Column(name = "Undertime", nullable = false)
    private double undertime;
    @Column(name = "Absent", nullable = false)
    private double absent;
    /**
     * Rounded by setNet and recomputed by recomputeNet after any change to wages, shares, tax or
     * vale.
     */
    @Basic(optional = false)
    @Column(name = "NET", nullable = false)
    private double net;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    /**
     * Filled by setEmployeeCode from the employee's payroll list; second-quincena contributions
     * and tax subtract its amounts, and null means nothing is subtracted.
     */
    @JoinColumn(name = "PreviousPayroll", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll previousPayroll;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodID;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;
    /**
     * Daily time records. recomputeHours sorts this list in place and recomputeTotalWages reads it
     * for COLA days; cascade ALL persists them with the payroll.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
    private List<Payrollhours> payrollhoursList;
    /**
     * orphanRemoval deletes an Adjustment row once it is dropped from this list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo", orphanRemoval = true)
    private List<Adjustment> adjustmentList;
    /**
     * taxable, nontax and allowance are not persisted; recomputeAdjustment refills them from
     * adjustmentList, which is why the methods that read them call it first.
     */
    @Transient
    private Double taxable;
    @Transient
    private Double nontax;
    @Transient
    private Double allowance;
    /**
     * Hours on days that are both special and rest; this category has no night split.
     */
    @Basic(optional = false)
    @Column(name = "SpecialRestWork", nullable = false)
    private double specialRestWork;
    @Basic(optional = false)
    @Column(name = "SpecialRestOT", nullable = false)
    private double specialRestOT;

    /**
     * Lists start empty, documentDate is the creation time and preparedBy is what
     * LoginInfo.getUser returns; employeeCode and periodID stay null until set.
     */
    public Payroll() {
        create();
        payrollhoursList = new ArrayList<Payrollhours>();
        adjustmentList = new ArrayList<Adjustment>();
        documentDate = new Date();
        preparedBy = LoginInfo.getUser();
        
        // All four deductions start included; the share and tax recomputes read these flags.
        sssInclude = true;
        philhealthInclude = true;
        pagibigInclude = true;
        taxInclude = true;
    }

    public String getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(String payrollNo) {
        String oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate) {
        Date oldDocumentDate = this.documentDate;
        this.documentDate = documentDate;
        changeSupport.firePropertyChange("documentDate", oldDocumentDate, documentDate);
    }

    public double getRatePerDay() {
        return ratePerDay;
    }

    /**
     * Like the other pay-input setters, notifies and then reruns recomputeTotalWages, which
     * cascades through net, contributions and tax.
     */
    public void setRatePerDay(double ratePerDay) {
        double oldRatePerDay = this.ratePerDay;
        this.ratePerDay = ratePerDay;
        changeSupport.firePropertyChange("ratePerDay", oldRatePerDay, ratePerDay);
        recomputeTotalWages();
    }

    public Double getRatePerMonth() {
        return ratePerMonth;
    }

    public void setRatePerMonth(Double ratePerMonth) {
        Double oldRatePerMonth = this.ratePerMonth;
        this.ratePerMonth = ratePerMonth;
        changeSupport.firePropertyChange("ratePerMonth", oldRatePerMonth, ratePerMonth);
        recomputeTotalWages();
    }

    public double getRegular() {
        return regular;
    }

    public void setRegular(double regular) {
        double oldRegular = this.regular;
        this.regular = regular;
        changeSupport.firePropertyChange("regular", oldRegular, regular);
        recomputeTotalWages();
    }

    public double getRegularWork() {
        return regularWork;
    }

    public void setRegularWork(double regularWork) {
        double oldRegularWork = this.regularWork;
        this.regularWork = regularWork;
        changeSupport.firePropertyChange("regularWork", oldRegularWork, regularWork);
        recomputeTotalWages();
    }

    public double getRegularOT() {
        return regularOT;
    }

    public void setRegularOT(double regularOT) {
        double oldRegularOT = this.regularOT;
        this.regularOT = regularOT;
        changeSupport.firePropertyChange("regularOT", oldRegularOT, regularOT);
        recomputeTotalWages();
    }

    public double getRest() {
        return rest;
    }

    public void setRest(double rest) {
        double oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
        recomputeTotalWages();
    }

    public double getRestWork() {
        return restWork;
    }

    public void setRestWork(double restWork) {
        double oldRestWork = this.restWork;
        this.restWork = restWork;
        changeSupport.firePropertyChange("restWork", oldRestWork, restWork);
        recomputeTotalWages();
    }

    public double getRestOT() {
        return restOT;
    }

    public void setRestOT(double restOT) {
        double oldRestOT = this.restOT;
        this.restOT = restOT;
        changeSupport.firePropertyChange("restOT", oldRestOT, restOT);
        recomputeTotalWages();
    }

    public double getLegal() {
        return legal;
    }

    public void setLegal(double legal) {
        double oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
        recomputeTotalWages();
    }

    public double getLegalWork() {
        return legalWork;
    }

    public void setLegalWork(double legalWork) {
        double oldLegalWork = this.legalWork;
        this.legalWork = legalWork;
        changeSupport.firePropertyChange("legalWork", oldLegalWork, legalWork);
        recomputeTotalWages();
    }

    public double getLegalOT() {
        return legalOT;
    }

    public void setLegalOT(double legalOT) {
        double oldLegalOT = this.legalOT;
        this.legalOT = legalOT;
        changeSupport.firePropertyChange("legalOT", oldLegalOT, legalOT);
        recomputeTotalWages();
    }

    public double getSpecial() {
        return special;
    }

    public void setSpecial(double special) {
        double oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
        recomputeTotalWages();
    }

    public double getSpecialWork() {
        return specialWork;
    }

    public void setSpecialWork(double specialWork) {
        double oldSpecialWork = this.specialWork;
        this.specialWork = specialWork;
        changeSupport.firePropertyChange("specialWork", oldSpecialWork, specialWork);
        recomputeTotalWages();
    }

    public double getSpecialOT() {
        return specialOT;
    }

    public void setSpecialOT(double specialOT) {
        double oldSpecialOT = this.specialOT;
        this.specialOT = specialOT;
        changeSupport.firePropertyChange("specialOT", oldSpecialOT, specialOT);
        recomputeTotalWages();
    }

    public double getRegularWorkNight() {
        return regularWorkNight;
    }

    public void setRegularWorkNight(double regularWorkNight) {
        double oldRegularWorkNight = this.regularWorkNight;
        this.regularWorkNight = regularWorkNight;
        changeSupport.firePropertyChange("regularWorkNight", oldRegularWorkNight, regularWorkNight);
        recomputeTotalWages();
    }

    public double getRegularOTNight() {
        return regularOTNight;
    }

    public void setRegularOTNight(double regularOTNight) {
        double oldRegularOTNight = this.regularOTNight;
        this.regularOTNight = regularOTNight;
        changeSupport.firePropertyChange("regularOTNight", oldRegularOTNight, regularOTNight);
        recomputeTotalWages();
    }

    public double getRestWorkNight() {
        return restWorkNight;
    }

    public void setRestWorkNight(double restWorkNight) {
        double oldRestWorkNight = this.restWorkNight;
        this.restWorkNight = restWorkNight;
        changeSupport.firePropertyChange("restWorkNight", oldRestWorkNight, restWorkNight);
        recomputeTotalWages();
    }

    public double getRestOTNight() {
        return restOTNight;
    }

    public void setRestOTNight(double restOTNight) {
        double oldRestOTNight = this.restOTNight;
        this.restOTNight = restOTNight;
        changeSupport.firePropertyChange("restOTNight", oldRestOTNight, restOTNight);
        recomputeTotalWages();
    }

    public double getLegalWorkNight() {
        return legalWorkNight;
    }

    public void setLegalWorkNight(double legalWorkNight) {
        double oldLegalWorkNight = this.legalWorkNight;
        this.legalWorkNight = legalWorkNight;
        changeSupport.firePropertyChange("legalWorkNight", oldLegalWorkNight, legalWorkNight);
        recomputeTotalWages();
    }

    public double getLegalOTNight() {
        return legalOTNight;
    }

    public void setLegalOTNight(double legalOTNight) {
        double oldLegalOTNight = this.legalOTNight;
        this.legalOTNight = legalOTNight;
        changeSupport.firePropertyChange("legalOTNight", oldLegalOTNight, legalOTNight);
        recomputeTotalWages();
    }

    public double getSpecialWorkNight() {
        return specialWorkNight;
    }

    public void setSpecialWorkNight(double specialWorkNight) {
        double oldSpecialWorkNight = this.specialWorkNight;
        this.specialWorkNight = specialWorkNight;
        changeSupport.firePropertyChange("specialWorkNight", oldSpecialWorkNight, specialWorkNight);
        recomputeTotalWages();
    }

    public double getSpecialOTNight() {
        return specialOTNight;
    }

    public void setSpecialOTNight(double specialOTNight) {
        double oldSpecialOTNight = this.specialOTNight;
        this.specialOTNight = specialOTNight;
        changeSupport.firePropertyChange("specialOTNight", oldSpecialOTNight, specialOTNight);
        recomputeTotalWages();
    }

    public double getLeaves() {
        return leaves;
    }

    public void setLeaves(double leaves) {
        double oldLeaves = this.leaves;
        this.leaves = leaves;
        changeSupport.firePropertyChange("leaves", oldLeaves, leaves);
        recomputeTotalWages();
    }

    public double getTotalWages() {
        return totalWages;
    }

    /**
     * recomputeNet first runs with the current shares; recomputeRegulatories then resets each
     * share, and each share setter reruns recomputeTax, which ends in recomputeNet, so net finally
     * reflects the new shares.
     */
    public void setTotalWages(double totalWages) {
        double oldTotalWages = this.totalWages;
        this.totalWages = totalWages;
        changeSupport.firePropertyChange("totalWages", oldTotalWages, totalWages);
        recomputeNet();
        recomputeRegulatories();
    }

    public double getSss() {
        return sss;
    }

    public void setSss(double sss) {
        // round1 runs before the old value is read, so both the stored value and the change event
        // carry the rounded amount; any share change reruns tax because the tax base subtracts all
        // three shares.
        sss = round1(sss);
        double oldSss = this.sss;
        this.sss = sss;
        changeSupport.firePropertyChange("sss", oldSss, sss);
        recomputeTax();
    }

    public double getPhilhealth() {
        return philhealth;
    }

    public void setPhilhealth(double philhealth) {
        // Stored as given, with no rounding, unlike setSss.
        double oldPhilhealth = this.philhealth;
        this.philhealth = philhealth;
        changeSupport.firePropertyChange("philhealth", oldPhilhealth, philhealth);
        recomputeTax();
    }

    public double getPagibig() {
        return pagibig;
    }

    public void setPagibig(double pagibig) {
        double oldPagibig = this.pagibig;
        this.pagibig = pagibig;
        changeSupport.firePropertyChange("pagibig", oldPagibig, pagibig);
        recomputeTax();
    }

    public boolean isSssInclude() {
        return sssInclude;
    }

    /**
     * Only the SSS share is recomputed; Philhealth and Pagibig keep their values.
     */
    public void setSssInclude(boolean sssInclude) {
        boolean oldSssInclude = this.sssInclude;
        this.sssInclude = sssInclude;
        changeSupport.firePropertyChange("sssInclude", oldSssInclude, sssInclude);
        recomputeSss();
    }

    public boolean isPhilhealthInclude() {
        return philhealthInclude;
    }

    public void setPhilhealthInclude(boolean philhealthInclude) {
        boolean oldPhilhealthInclude = this.philhealthInclude;
        this.philhealthInclude = philhealthInclude;
        changeSupport.firePropertyChange("philhealthInclude", oldPhilhealthInclude, philhealthInclude);
        recomputePhilhealth();
    }

    public boolean isPagibigInclude() {
        return pagibigInclude;
    }

    public void setPagibigInclude(boolean pagibigInclude) {
        boolean oldPagibigInclude = this.pagibigInclude;
        this.pagibigInclude = pagibigInclude;
        changeSupport.firePropertyChange("pagibigInclude", oldPagibigInclude, pagibigInclude);
        recomputePagibig();
    }

    public boolean isTaxInclude() {
        return taxInclude;
    }

    /**
     * Does not recompute; the new flag takes effect the next time recomputeTax runs, for example
     * after any share setter.
     */
    public void setTaxInclude(boolean taxInclude) {
        boolean oldTaxInclude = this.taxInclude;
        this.taxInclude = taxInclude;
        changeSupport.firePropertyChange("taxInclude", oldTaxInclude, taxInclude);
    }    

    public double getSssEmp() {
        return sssEmp;
    }

    /**
     * Employer shares feed no other computation here, so their setters only store and notify.
     */
    public void setSssEmp(double sssEmp) {
        double oldSssEmp = this.sssEmp;
        this.sssEmp = sssEmp;
        changeSupport.firePropertyChange("sssEmp", oldSssEmp, sssEmp);
    }

    public double getPagibigEmp() {
        return pagibigEmp;
    }

    public void setPagibigEmp(double pagibigEmp) {
        double oldPagibigEmp = this.pagibigEmp;
        this.pagibigEmp = pagibigEmp;
        changeSupport.firePropertyChange("pagibigEmp", oldPagibigEmp, pagibigEmp);
    }

    public double getPhilhealthEmp() {
        return philhealthEmp;
    }

    public void setPhilhealthEmp(double philhealthEmp) {
        double oldPhilhealthEmp = this.philhealthEmp;
        this.philhealthEmp = philhealthEmp;
        changeSupport.firePropertyChange("philhealthEmp", oldPhilhealthEmp, philhealthEmp);
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        // Rounded by round2 before storing; net is then refreshed because it subtracts tax.
        tax = round2(tax);
        double oldTax = this.tax;
        this.tax = tax;
        changeSupport.firePropertyChange("tax", oldTax, tax);
        recomputeNet();
    }

    public double getVale() {
        return vale;
    }

    public void setVale(double vale) {
        double oldVale = this.vale;
        this.vale = vale;
        changeSupport.firePropertyChange("vale", oldVale, vale);
        recomputeNet();
    }

    public double getNet() {
        return net;
    }

    public void setNet(double net) {
        // Rounded again on the way in; nothing in this class depends on net, so the setter stops
        // after notifying.
        net = round2(net);
        double oldNet = this.net;
        this.net = net;
        changeSupport.firePropertyChange("net", oldNet, net);
    }

    public double getCola() {
        return cola;
    }

    /**
     * Does not recompute wages: recomputeTotalWages calls this with an amount it has already added
     * to its total.
     */
    public void setCola(double cola) {
        double oldCola = this.cola;
        this.cola = cola;
        changeSupport.firePropertyChange("cola", oldCola, cola);
    }    

    public double getLate() {
        return late;
    }

    /**
     * The late, overbreak, undertime and absent setters do not recompute wages even though
     * recomputeTotalWages deducts them; recomputeHours sets them and the recomputes it triggers
     * later pick them up.
     */
    public void setLate(double late) {
        double oldLate = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", oldLate, late);
    }  

    public double getUndertime() {
        return undertime;
    }

    public double getOverbreak() {
        return overbreak;
    }

    public void setOverbreak(double overbreak) {
        double oldOverbreak = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", oldOverbreak, overbreak);
    }

    public void setUndertime(double undertime) {
        double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public double getAbsent() {
        return absent;
    }

    public void setAbsent(double absent) {
        double oldAbsent = this.absent;
        this.absent = absent;
        changeSupport.firePropertyChange("absent", oldAbsent, absent);
    }   
    
    public String getCreatedID() {
        return createdID;
    }

    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    public String getUpdatedID() {
        return updatedID;
    }

    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public Payroll getPreviousPayroll() {
        return previousPayroll;
    }

    public void setPreviousPayroll(Payroll previousPayroll) {
        Payroll oldPreviousPayroll = this.previousPayroll;
        this.previousPayroll = previousPayroll;
        changeSupport.firePropertyChange("previousPayroll", oldPreviousPayroll, previousPayroll);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
        // Needs periodID set first: the loop below reads its start and the recomputes started by
        // the rate setters read its quincena.
        if (employeeCode != null) {
            if (employeeCode.getSalary() != null) {
                // Pay type 'D' treats the salary as a daily rate and builds a monthly rate with
                // COLA: salary 500 and COLA 20 with 312 days a year give 520 * 312 / 12 = 13520.
                // Other types treat it as monthly: 15600 gives round2(15600 * 12 / 312) = 600 a
                // day. A null salary leaves both rates as they were.
                if (employeeCode.getPayType().equals('D')) {
                    setRatePerMonth((employeeCode.getSalary() + colaOrZero()) * Variables.getDaysInYear() / 12);
                    // Each rate setter recomputes wages; the second call is the one that sees both
                    // new rates.
                    setRatePerDay(employeeCode.getSalary());
                } else {
                    setRatePerMonth(employeeCode.getSalary());
                    setRatePerDay(round2((employeeCode.getSalary() * 12) / Variables.getDaysInYear()));
                }
            }
            // Cleared first so an employee without a matching payroll leaves null; the match is
            // the payroll whose period end equals K.minusDay(periodStart, 1), and if several match
            // the last in list order stays.
            setPreviousPayroll(null);
            for (Payroll payroll : employeeCode.getPayrollList()) {
                if (payroll.getPeriodID().getPeriodEnd().equals(K.minusDay(getPeriodID().getPeriodStart(), 1))) {
                    setPreviousPayroll(payroll);
                }
            }
        }
    }

    public Period getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Period periodID) {
        Period oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    /**
     * Replaces the list without notifying or recomputing; call recomputeHours afterwards for the
     * totals to follow.
     */
    public void setPayrollhoursList(List<Payrollhours> payrollList) {
        this.payrollhoursList = payrollList;
    }

    public List<Adjustment> getAdjustmentList() {
        return adjustmentList;
    }

    /**
     * Replaces the list without recomputing; taxable, nontax and allowance catch up the next time
     * recomputeAdjustment runs.
     */
    public void setAdjustmentList(List<Adjustment> adjustmentList) {
        this.adjustmentList = adjustmentList;
    }

    public Double getTaxable() {
        return taxable;
    }

    /**
     * Any value set here is overwritten the next time recomputeAdjustment runs.
     */
    public void setTaxable(Double taxable) {
        Double oldTaxable = this.taxable;
        this.taxable = taxable;
        changeSupport.firePropertyChange("taxable", oldTaxable, taxable);
    }

    public Double getNontax() {
        return nontax;
    }

    public void setNontax(Double nontax) {
        Double oldNontax = this.nontax;
        this.nontax = nontax;
        changeSupport.firePropertyChange("nontax", oldNontax, nontax);
    }

    public Double getAllowance() {
        return allowance;
    }

    public void setAllowance(Double allowance) {
        Double oldAllowance = this.allowance;
        this.allowance = allowance;
        changeSupport.firePropertyChange("allowance", oldAllowance, allowance);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Depends only on payrollNo, so every payroll without a number hashes to 0.
        hash += (payrollNo != null ? payrollNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Payroll)) {
            return false;
        }
        Payroll other = (Payroll) object;
        // Two payrolls whose numbers are both null fall through to true and count as equal.
        if ((this.payrollNo == null && other.payrollNo != null) || (this.payrollNo != null && !this.payrollNo.equals(other.payrollNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return payrollNo;
    }

    @Override
    public Object getPrimarykey() {
        return payrollNo;
    }

    @Override
    public String getSaveError() {
        // Checks employee before period and reports only the first missing value; msgNoError is
        // returned when both are set.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (periodID == null) {
            return msgValueRequired("Period");
        }
        return msgNoError();
    }

    /**
     * Builds gross pay from zero on every call: COLA and half the allowance when the employee has
     * a COLA value, basic pay by pay type, premium and overtime pay, deductions for lost hours,
     * night pay and leave pay, then hands the sum to setTotalWages. It reads employeeCode, the
     * hour and day fields and payrollhoursList, so employeeCode must be set.
     */
    public void recomputeTotalWages() {
        double totalWage = 0;
        if (employeeCode.getCola() != null) {
            double colaDays = 0.0;
            double allowanceTemp = 0.0;
            // The allowance sits inside the COLA branch, so an employee with a null COLA gets no
            // allowance added here.
            if (employeeCode.getAllowance() != null) {
                allowanceTemp = employeeCode.getAllowance() / 2;
            } else {
                allowanceTemp = 0.0;
            }
            if (payrollhoursList != null) {
                for (Payrollhours ph : payrollhoursList) {
                    // COLA counts only on regular days with hours worked
                    if (!ph.getSpecial() && !ph.getRest() && !ph.getLegal() && ph.getTotal() > 0) {
                        // Any one of late, overbreak or undertime at 4 hours or more makes a half
                        // COLA day; otherwise the day counts in full. Example: ten regular worked
                        // days, one with late 4.5, give 9 + 0.5 = 9.5 days.
                        if ((ph.getLate() != null && !(ph.getLate() < 4))
                                || (ph.getOverbreak() != null && !(ph.getOverbreak() < 4))
                                || (ph.getUndertime() != null && !(ph.getUndertime() < 4))) {
                            if (ph.getLate() == null || !(ph.getLate() >= 7)) { // no COLA if late 7 hours or more
                                colaDays += 0.5;
                            }
                        } else {
                            colaDays += 1.0;
                        }
                    }
                }
            }
            // Leave hours count as COLA days at 8 hours a day: 8 leave hours add 1, so 9.5 + 1 =
            // 10.5 days, times a COLA of 20, gives 210.
            colaDays += (leaves / 8);
            double colaTemp = colaDays * employeeCode.getCola();
            totalWage += colaTemp;
            totalWage += allowanceTemp;
            setCola(colaTemp);
        }
        // From here cola is the employee's daily COLA again, not the computed amount, because the
        // per-day premiums below add it to ratePerDay.
        double cola = colaOrZero();
        // Pay type 'D' earns basic pay by hours: 80 regularWork hours at 480 give 4800. legal
        // holds days, so each legal day adds a full day of rate plus COLA whether worked or not.
        if (employeeCode.getPayType().equals('D')) {
            totalWage += (regularWork / 8) * ratePerDay;
            totalWage += round2((legal) * (ratePerDay + cola));
            // The employee COLA is paid per 8 special-rest hours.
            totalWage += round2((round2(specialRestWork * round2((ratePerDay / 8) * 1.5)) + specialRestWork * cola / 8));
            totalWage += round2(round2(specialRestOT) * round2((ratePerDay / 8) * 1.5 * 1.3));
        } else {
            // Other pay types get half the monthly rate as basic pay, with no legal-day term;
            // their absences are subtracted further down instead.
            totalWage += ratePerMonth / 2;
            totalWage += round2((round2(specialRestWork * round2((ratePerDay / 8) * 1.5)) + specialRestWork * cola / 8));
            totalWage += round2(round2(specialRestOT) * round2((ratePerDay / 8) * 1.5 * 1.3));
        }
        // Premium work hours add the COLA to the daily rate before dividing by 8, while overtime
        // hours use the plain rate. At 480 a day and COLA 20, 8 special work hours give 8 * 500 /
        // 8 * 1.3 = 650.
        totalWage += round2(specialWork * (ratePerDay + cola) / 8 * 1.3);

        totalWage += round2(restWork * (ratePerDay + cola) / 8 * 1.3);
        totalWage += round2(legalWork * (ratePerDay + cola) / 8);
        // Example: 2 regular OT hours at 480 a day give round2(2 * 60 * 1.25) = 150.
        totalWage += round2(regularOT * ((ratePerDay / 8 * 1.25)));
        totalWage += round2(legalOT * ((ratePerDay / 8 * 2) * 1.3));
        totalWage += round2(specialOT * ((ratePerDay / 8 * 1.3) * 1.3));
        totalWage += round2(restOT * ((ratePerDay / 8 * 1.3) * 1.3));

        // Lost hours are deducted at the plain hourly rate: late 0.5 at 480 a day removes 30. For
        // pay type 'D' absent hours are not deducted because regularWork already leaves them out.
        totalWage -= round2(late * ratePerDay / 8);
        totalWage -= round2(undertime * ratePerDay / 8);
        totalWage -= round2(overbreak * ratePerDay / 8);
        if (employeeCode.getPayType().equals('M')) {
            totalWage -= round2(absent * ratePerDay / 8);
        }

        // Each night term adds 0.1 times the category's hourly pay: 3 regular night hours at 480 a
        // day add round2(3 * 60 * 0.1) = 18.
        totalWage += round2((regularWorkNight * (ratePerDay / 8) * 0.1));

        totalWage += round2((restWorkNight * (ratePerDay / 8 * 1.3) * 0.1));
        totalWage += round2((legalWorkNight * ((ratePerDay / 8 * 2)) * 0.1));
        totalWage += round2((specialWorkNight * ((ratePerDay / 8 * 1.3)) * 0.1));

        totalWage += round2((regularOTNight * (ratePerDay / 8 * 1.25) * 0.1));
        totalWage += round2((legalOTNight * ((ratePerDay / 8 * 2) * 1.3) * 0.1));
        totalWage += round2((specialOTNight * ((ratePerDay / 8 * 1.3) * 1.3) * 0.1));
        totalWage += round2((restOTNight * ((ratePerDay / 8 * 1.3) * 1.3) * 0.1));

        // Leave hours are paid at the hourly rate and, unlike the other terms, not rounded: 8
        // hours at 480 a day add 480.
        totalWage += leaves * ratePerDay / 8;
        setTotalWages(totalWage);
    }

    public void recomputeRegulatories() {
        // Each share setter reruns recomputeTax, so the tax computed after recomputePagibig is the
        // first to see all three new shares.
        recomputeSss();
        recomputePhilhealth();
        recomputePagibig();
    }

    private void recomputeSss() {
        // For pay type 'D' the monthly basis is the salary scaled by days per year over 12, not
        // ratePerMonth, so COLA stays out of it.
        double monthly = ratePerMonth;
        if (employeeCode.getPayType() == 'D') {
            monthly = employeeCode.getSalary() * Variables.getDaysInYear() / 12;
        }
        if (!sssInclude) {
            setSss(0);
        } else {
            if (periodID.getQuincena() == 1) {
                // 1st quincena: share of the monthly contribution by the SSS ratio
                Ssstable sssTable = Variables.getSssBracket(monthly);
                if (sssTable != null) {
                    // Example: an employee contribution of 900 with an SSS ratio of 0.5 gives 450
                    // before round1. The employer share is left unchanged in this half.
                    setSss(sssTable.getEmployeeContribution() * Variables.getSettings().getSssRatio());
                } else {
                    setSss(0);
                }
            } else {
                double total = 0;
                if (Variables.getSettings().getSssBasis().equals('B')) {// (B)asic Pay
                    total = monthly;
                } else { // (G)ross
                    // Gross basis covers the whole month: previous and current wages plus their
                    // taxable adjustments; each recomputeAdjustment call refills a transient
                    // taxable before it is read.
                    if (previousPayroll != null) {
                        previousPayroll.recomputeAdjustment();
                        total += previousPayroll.getTotalWages() + previousPayroll.getTaxable();
                    }
                    recomputeAdjustment();
                    total += getTotalWages() + getTaxable();
                }
                Ssstable sssTable = Variables.getSssBracket(total);
                if (sssTable != null) {
                    // Only the remainder is charged: a bracket contribution of 900 with 450
                    // already taken in the previous payroll leaves 450.
                    if (previousPayroll != null) {
                        setSss(sssTable.getEmployeeContribution() - previousPayroll.getSss());
                    } else {
                        setSss(sssTable.getEmployeeContribution());
                    }
                    setSssEmp(sssTable.getEmployerContribution()); // employer share
                } else {
                    // No bracket found: the share becomes 0 and the employer share keeps its last
                    // value.
                    setSss(0);
                }
            }
        }
    }

    private void recomputePhilhealth() {
        if (!philhealthInclude) {
            setPhilhealth(0);
            setPhilhealthEmp(0);
        } else {
            double tempPhilhealth = 0;
            // Used as the basis unless a setting below replaces it; with basis 'B' but a null
            // salary, the 'G' branch is not tried and this value stays.
            double applicableRate = ratePerMonth == null ? ratePerDay * 22.0 : ratePerMonth;
            if (employeeCode.getSalary() != null && Variables.getSettings().getPhilhealthBasis().equals('B')) {
                applicableRate = employeeCode.getPayType().equals('D')
                        ? (employeeCode.getSalary() * Variables.getDaysInYear() / 12)
                        : employeeCode.getSalary();
            } else if (Variables.getSettings().getPhilhealthBasis().equals('G')) {
                if (previousPayroll != null) {
                    applicableRate = totalWages + previousPayroll.getTotalWages();
                } else {
                    applicableRate = totalWages;
                }
            }
            // Clamped to the configured range, so a basis above PhilhealthTo pays as if it were
            // PhilhealthTo, and one below PhilhealthFrom as if it were PhilhealthFrom.
            if (applicableRate > Variables.getSettings().getPhilhealthTo()) {
                applicableRate = Variables.getSettings().getPhilhealthTo();
            } else if (applicableRate < Variables.getSettings().getPhilhealthFrom()) {
                applicableRate = Variables.getSettings().getPhilhealthFrom();
            }
            // Example with basis 20000, contribution 0.04 and ratio 0.5: first half round2(20000 *
            // 0.04 * 0.5) / 2 = 200; second half 800 / 2 = 400, less the previous 200, times 1 -
            // 0.5, gives 100. Any other quincena value leaves 0.
            if (periodID.getQuincena() == 1) {
                tempPhilhealth = round2(applicableRate * Variables.getSettings().getPhilhealthContri()
                        * Variables.getSettings().getPhilhealthRatio()) / 2.0;
            } else if (periodID.getQuincena() == 2) {
                tempPhilhealth = round2(applicableRate * Variables.getSettings().getPhilhealthContri()) / 2.0;
                if (previousPayroll != null) {
                    tempPhilhealth -= previousPayroll.getPhilhealth();
                }
                tempPhilhealth *= 1.0F - Variables.getSettings().getPhilhealthRatio();
            }
            setPhilhealth(tempPhilhealth);
            setPhilhealthEmp(tempPhilhealth);
        }
    }

    private void recomputePagibig() {
        // Same monthly basis as in recomputeSss.
        double monthly = ratePerMonth;
        if (employeeCode.getPayType() == 'D') {
            monthly = employeeCode.getSalary() * Variables.getDaysInYear() / 12;
        }
        if (!pagibigInclude) {
            setPagibig(0);
        } else {
            double tempPagibig = 0;
            if (periodID.getQuincena() == 1) {
                // In the first half the cap applies after the ratio: monthly 15000, ratio 0.5 and
                // a maximum of 100 give 150, capped to 100.
                tempPagibig = monthly * 0.02 * Variables.getSettings().getPagibigRatio();
                if (tempPagibig > Variables.getSettings().getPagibigMax()) {
                    tempPagibig = Variables.getSettings().getPagibigMax();
                }
            } else {
                // The full capped 2% becomes the employer share; after that the employee amount is
                // replaced by the employee's own Pagibig contribution when one is set.
                tempPagibig = monthly * 0.02;
                if (tempPagibig > Variables.getSettings().getPagibigMax()) {
                    tempPagibig = Variables.getSettings().getPagibigMax(); 
                }
                setPagibigEmp(tempPagibig);//company share                
                if (employeeCode.getPagibigContribution() != null) {
                    tempPagibig = employeeCode.getPagibigContribution();
                }
                // The previous share is then subtracted and only 1 - ratio of the rest is kept:
                // with no own contribution, 100 - 100 = 0.
                if (previousPayroll != null) {
                    tempPagibig -= previousPayroll.getPagibig();
                }
                tempPagibig *= 1.0F - Variables.getSettings().getPagibigRatio(); // emp's Share
            }
            setPagibig(tempPagibig);
        }
    }

    private void recomputeTax() {
        // Adjustment totals are refreshed first because the tax base adds taxable.
        recomputeAdjustment();
        if (!taxInclude) {
            setTax(0);
        } else {
            // At or below the minimum daily rate, tax is not recomputed and keeps its current
            // value.
            if (ratePerDay > Variables.getSettings().getMinimum()) {
                if (periodID.getQuincena() == 1) {
                    // First half: tax on this period's taxable pay less the three shares plus
                    // taxable adjustments, passing false as the last argument.
                    setTax(Variables.getTax(employeeCode.getWtaxStatus(),
                            round2(getTotalTaxable()) - round2(sss) - round2(philhealth)
                            - round2(pagibig) + round2(taxable), false));
                } else {
                    /**
                     * Computation of difference of withholding tax from previous paycheck to
                     * current paycheck
                     */
                    double monthlyTaxable = round2(getTotalTaxable()) - round2(sss) - round2(philhealth)
                            - round2(pagibig) + round2(taxable);
                    if (previousPayroll != null) {
                        // Refills the previous payroll's transient taxable before its month share
                        // is added.
                        previousPayroll.recomputeAdjustment();
                        monthlyTaxable += round2(previousPayroll.getTotalTaxable()) - round2(previousPayroll.getSss())
                                - round2(previousPayroll.getPhilhealth()) - round2(previousPayroll.getPagibig())
                                + round2(previousPayroll.getTaxable());
                    }
                    double tempTax = Variables.getTax(employeeCode.getWtaxStatus(), monthlyTaxable, true);
                    // Only the increase over the previous tax is charged: if the month's tax is
                    // 1200 and the first half withheld 500, this period gets 700.
                    if (previousPayroll != null) {
                        tempTax -= previousPayroll.getTax();
                    }
                    setTax(tempTax);
                }
            }
        }
        // Net is refreshed here too, so it is current also on paths that do not call setTax.
        recomputeNet();
    }

    /**
     * Net equals wages, minus the statutory deductions, tax and vale, plus taxable and non-taxable
     * adjustments. Each term is rounded to 2 decimals.
     */
    public void recomputeNet() {
        // taxable and nontax are transient Doubles, so they are refilled before being unboxed in
        // the sum below.
        recomputeAdjustment();
        setNet(round2(totalWages) - round2(sss) - round2(philhealth) - round2(pagibig)
                - round2(tax) - round2(vale) + round2(taxable) + round2(nontax));
    }

    /**
     * Starts from zero on each call, so repeated calls give the same result. Adjustments without
     * an employee adjustment are skipped; the others are signed by the type's deduction flag and
     * routed to taxable or nontax by its taxable flag. Type 'A' amounts are also added to
     * allowance, whatever the deduction flag. Example: a taxable addition of 500, a taxable
     * deduction of 200 and a non-taxable 'A' addition of 300 give taxable 300, nontax 300 and
     * allowance 300.
     */
    public void recomputeAdjustment() {
        double tempTaxable = 0;
        double tempNontax = 0;
        double tempAllowance = 0;
        if (adjustmentList != null) {
            for (Adjustment adjustment : adjustmentList) {
                if (adjustment.getEmployeeAdjustmentID() != null) {
                    if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isTaxable()) {
                        if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction()) {
                            tempTaxable -= adjustment.getAmount();
                        } else {
                            tempTaxable += adjustment.getAmount();
                        }
                    } else {
                        if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction()) {
                            tempNontax -= adjustment.getAmount();
                        } else {
                            tempNontax += adjustment.getAmount();
                        }
                    }
                    if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getType() == 'A') {
                        tempAllowance += adjustment.getAmount();
                    }
                }
            }
        }
        setTaxable(tempTaxable);
        setNontax(tempNontax);
        setAllowance(tempAllowance);
    }

    /**
     * Rebuilds every day and hour field from payrollhoursList starting at zero, then writes them
     * through the setters, which end in recomputeTotalWages.
     */
    public void recomputeHours() {
        double dRegular = 0;
        double dRegularWork = 0;
        double dRegularOT = 0;
        double dRest = 0;
        double dRestWork = 0;
        double dRestOT = 0;
        double dLegal = 0;
        double dLegalWork = 0;
        double dLegalOT = 0;
        double dSpecial = 0;
        double dSpecialWork = 0;
        double dSpecialOT = 0;
        double dSpecialRestWork = 0;
        double dSpecialRestOT = 0;
        
        double dRegularWorkNight = 0;
        double dRegularOTNight = 0;
        double dRestWorkNight = 0;
        double dRestOTNight = 0;
        double dLegalWorkNight = 0;
        double dLegalOTNight = 0;
        double dSpecialWorkNight = 0;
        double dSpecialOTNight = 0;
        
        double dLeaves = 0;
        double dLate = 0;
        double dOverbreak = 0;
        double dUndertime = 0;
        double dAbsent = 0;
        // Holiday validity for the first record comes from the employee and the period start;
        // later records use what Variables.isHolidayValid returned for the record before, when
        // that is not null.
        Boolean isHolidayValid = Variables.isHolidayValid(employeeCode, periodID.getPeriodStart());
        // Sorted in place so that the carry-over of holiday validity from one record to the next
        // follows the Payrollhours natural order.
        Collections.sort(payrollhoursList);
        for (Payrollhours ph : payrollhoursList) {
            // A legal day counts as legal only while holiday validity holds; otherwise it falls
            // through to special, rest or regular.
            if (ph.getLegal() && isHolidayValid) {
                dLegal += 1;
            } else if (ph.getSpecial()) {
                dSpecial += 1;
            } else if (ph.getRest()) {
                dRest += 1;
                if (ph.getLegal()) {
                    dLegal += 1;
                }
            } else {
                dRegular += 1;
            }
            // Worked day: regular days first get a full 8 hours, and the checks below take hours
            // back.
            if (ph.getTotal() != null && ph.getTotal() > 0) {
                if (!ph.getLegal() && !ph.getSpecial() && !ph.getRest()) {
                    dRegularWork += 8;
                    dRegularWorkNight += ph.getNight();
                }
                boolean isHalfDayAfternoon = false;
                if (ph.getLate() != null) {
                    dLate += ph.getLate();
                    // Late over 7: the whole day moves to absent and its late hours are taken back
                    // out of dLate.
                    if (ph.getLate() > 7) {
                            dRegularWork -= 8;
                            dLate -= ph.getLate();
                            dAbsent += 8;
                    } else if (ph.getLate() >= 5 && ph.getLate() <= 7) {
                        isHalfDayAfternoon = true;
                        dRegularWork -= 4;
                        dLate -= 5;
                        dAbsent += 4;
                    } else if (ph.getLate() >= 4 && ph.getLate() < 5) {
                        isHalfDayAfternoon = true;
                        dRegularWork -= 4;
                        dLate -= 4;
                        dAbsent += 4;
                    }
                }
                if (ph.getOverbreak() != null) {
                    dOverbreak += ph.getOverbreak();
                }
                // Undertime is ignored after a half-day late; over 3 hours moves 4 hours to
                // absent, otherwise the hours stay as undertime.
                if (ph.getUndertime() != null && !isHalfDayAfternoon) {
                    if (ph.getUndertime() > 3) { // half day only half with pay
                        dRegularWork -= 4;
                        dAbsent += 4;
                    } else {
                        dUndertime += ph.getUndertime();
                    }
                }
                // Paid leave with status 'A' moves up to 8 hours from regular work to leaves; a
                // 10-hour leave counts as 8.
                if (ph.getLeaveID() != null && ph.getLeaveID().isPaid() && ph.getLeaveID().getStatus() == 'A') {
                    if (ph.getLeaveID().getHours() > 8) {
                        dRegularWork -= 8;
                        dLeaves += 8;
                    } else {
                        dRegularWork -= ph.getLeaveID().getHours();
                        dLeaves += ph.getLeaveID().getHours();
                    }
                }
            } else if (!ph.getRest() && !((ph.getLegal() || ph.getSpecial()) && isHolidayValid != null && isHolidayValid)) {
                dAbsent += 8;
                if (ph.getLeaveID() != null && ph.getLeaveID().isPaid() && ph.getLeaveID().getStatus() == 'A') {
                    if (ph.getLeaveID().getHours() > 8) {
                        dLeaves += 8;
                    } else {
                        dLeaves += ph.getLeaveID().getHours();
                    }
                }
            }
            // Early and regular approved overtime are pooled; the day's category then decides
            // where they go, with the first 8 hours as work and the rest as OT.
            double overtimeApprovedTotal = 0;
            if (ph.getOvertimeApprovedEarly() != null) {
                overtimeApprovedTotal += ph.getOvertimeApprovedEarly();
            }
            if (ph.getOvertimeApproved() != null) {
                overtimeApprovedTotal += ph.getOvertimeApproved();
            }
            if (overtimeApprovedTotal > 0) {
                    // Legal days take precedence over special and rest here, whatever the holiday
                    // validity.
                    if (ph.getLegal()) {
                        if (overtimeApprovedTotal <= 8) {                        
                            // Up to 8 hours: all night hours count as work night.
                            dLegalWork += overtimeApprovedTotal;
                            dLegalWorkNight += ph.getNight();
                        } else {
                              dLegalWork += 8;
                              dLegalOT += (overtimeApprovedTotal) - 8;

                              // When night hours exceed the OT part, the OT hours are counted as
                              // night OT and the remainder as night work. For example, 10 approved
                              // hours with 3 night hours give 2 OT night hours and 1 work night
                              // hour. Otherwise every night hour is an OT night hour.
                              if (ph.getNight() > (overtimeApprovedTotal - 8)) { 
                                dLegalOTNight += overtimeApprovedTotal - 8;
                                dLegalWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                              } else {
                                dLegalOTNight += ph.getNight();
                              }
                        }
                    } else if (ph.getSpecial()) {
                        // Days both special and rest keep no night hours.
                        if (ph.getRest()) {
                            if (overtimeApprovedTotal <= 8) {    
                                dSpecialRestWork += overtimeApprovedTotal;
                            } else {
                                dSpecialRestWork += 8;
                                dSpecialRestOT += (overtimeApprovedTotal) - 8;
                            }
                        } else {
                            if (overtimeApprovedTotal <= 8) {                        
                                dSpecialWork += overtimeApprovedTotal;
                                dSpecialWorkNight += ph.getNight();
                            } else {
                                dSpecialWork += 8;
                                dSpecialOT += (overtimeApprovedTotal) - 8;
                                if (ph.getNight() > (overtimeApprovedTotal - 8)) { 
                                    dSpecialOTNight += overtimeApprovedTotal - 8;
                                    dSpecialWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                                } else {
                                    dSpecialOTNight += ph.getNight();
                                }
                            }
                        }
                    } else if (ph.getRest()) {
                        if (overtimeApprovedTotal <= 8) {                       
                            dRestWork += overtimeApprovedTotal;
                            dRestWorkNight += ph.getNight();
                        } else {
                            dRestWork += 8;
                            dRestOT += (overtimeApprovedTotal) - 8;
                            if (ph.getNight() > (overtimeApprovedTotal - 8)) { 
                                dRestOTNight += overtimeApprovedTotal - 8;
                                dRestWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                            } else {
                                dRestOTNight += ph.getNight();
                            }                               
                        }                       
                    } else {
                        // Regular days: every approved hour is OT and their night hours are not
                        // counted.
                        dRegularOT += overtimeApprovedTotal;
                    }
            }
            // Read after the day is processed, so it affects only the records that follow.
            if (Variables.isHolidayValid(ph) != null) {
                isHolidayValid = Variables.isHolidayValid(ph);
            }
        }
        // Most setters below rerun recomputeTotalWages, so the intermediate totals mix new and old
        // values; only the recomputes after the last assignment see every new value.
        setRegular(dRegular);
        setRegularWork(dRegularWork);
        setRegularOT(dRegularOT);

        setRest(dRest);
        setRestWork(dRestWork);
        setRestOT(dRestOT);

        setLegal(dLegal);
        setLegalWork(dLegalWork);

        setLegalOT(dLegalOT);

        setSpecial(dSpecial);
        setSpecialWork(dSpecialWork);
        setSpecialOT(dSpecialOT);

        setLeaves(dLeaves);
        // Only late is rounded here; the other hour totals are stored as summed.
        setLate(round2(dLate));

        setOverbreak(dOverbreak);
        setUndertime(dUndertime);
        setAbsent(dAbsent);
        
        setSpecialRestOT(dSpecialRestOT);
        setSpecialRestWork(dSpecialRestWork);
    
        setRegularWorkNight(dRegularWorkNight);
        setRegularOTNight(dRegularOTNight);
        setRestWorkNight(dRestWorkNight);
        setRestOTNight(dRestOTNight);
        
        setLegalWorkNight(dLegalWorkNight);
        setLegalOTNight(dLegalOTNight);
        setSpecialWorkNight(dSpecialWorkNight);
        setSpecialOTNight(dSpecialOTNight);
        
        recomputeTotalWages();
    }

    // The employee COLA, 0 when it is empty.
    private double colaOrZero() {
        return employeeCode.getCola() != null ? employeeCode.getCola() : 0;
    }

    /**
     * Taxable pay for tax: half the monthly rate less absent hours, plus premium and overtime pay.
     * Unlike recomputeTotalWages it leaves out COLA, allowance, leaves, night pay, late, undertime
     * and overbreak, and restOT here uses 1.5 with COLA. Example at 15600 a month and 600 a day:
     * 7800 less 4 absent hours (300) gives 7500.
     */
    private double getTotalTaxable() {
        double cola = colaOrZero();
        double totalTaxable = ratePerMonth / 2;
        totalTaxable -= absent * ratePerDay / 8;
        totalTaxable += legalWork * ratePerDay / 8;
        totalTaxable += specialWork * (ratePerDay / 8 * 1.3);
        totalTaxable += legalOT * ((ratePerDay / 8 * 2) * 1.3);
        totalTaxable += specialOT * ((ratePerDay / 8 * 1.3) * 1.3);
        totalTaxable += specialRestWork * (ratePerDay / 8 * 1.5);
        totalTaxable += specialRestOT * ((ratePerDay / 8 * 1.5) * 1.3);
        totalTaxable += round2(regularOT * (ratePerDay / 8 * 1.25));
        totalTaxable += round2(restWork * (ratePerDay + cola) / 8 * 1.3);
        totalTaxable += round2(restOT * (ratePerDay + cola) / 8 * 1.5);
        
        return round2(totalTaxable);
    }

    public double getSpecialRestWork() {
        return specialRestWork;
    }

    public void setSpecialRestWork(double specialRestWork) {
        // Rounded and stored without recomputing wages, unlike most hour setters; recomputeHours
        // sets this before the night setters, whose recomputes then include it.
        specialRestWork = round2(specialRestWork);
        double oldSpecialRestWork = this.specialRestWork;
        this.specialRestWork = specialRestWork;
        changeSupport.firePropertyChange("specialRestWork", oldSpecialRestWork, specialRestWork);
    }

    public double getSpecialRestOT() {
        return specialRestOT;
    }

    public void setSpecialRestOT(double specialRestOT) {
        // Same as setSpecialRestWork: rounded, stored and notified, with no recompute.
        specialRestOT = round2(specialRestOT);
        double oldSpecialRestOT = this.specialRestOT;
        this.specialRestOT = specialRestOT;
        changeSupport.firePropertyChange("specialRestOT", oldSpecialRestOT, specialRestOT);
    }
}
