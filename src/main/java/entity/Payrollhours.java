/*
 * Holds one day of a payroll: four punch times, a shift, derived hour figures, day-type flags and
 * an optional leave. Each time slot keeps the recorded punch in an Original field and an entered
 * override in the plain field; the getter returns the override when set, else the punch. Every
 * setter for a time, an original or the shift calls recompute, which derives total, late,
 * overbreak, undertime and actual overtime through the same public setters, so listeners also hear
 * about the derived values. Rows sort by payroll date.
 */
package entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "payrollhours")
public class Payrollhours extends BaseEntity implements Serializable, Comparable<Payrollhours> {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PayrollHoursID", nullable = false)
    private Integer payrollHoursID;
    /**
     * Required owner; together with payrollDate these are the only fields getSaveError demands.
     */
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll payrollNo;
    @Basic(optional = false)
    @Column(name = "PayrollDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date payrollDate;
    /**
     * Optional; without a shift, late, overbreak and undertime stay null and actual overtime stays
     * 0.0.
     */
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;
    /**
     * The four plain time columns hold entered overrides; null means no override, so the matching
     * Original punch shows through the getter.
     */
    @Column(name = "In1")
    @Temporal(TemporalType.TIME)
    private Date in1;
    @Column(name = "Out1")
    @Temporal(TemporalType.TIME)
    private Date out1;
    @Column(name = "In2")
    @Temporal(TemporalType.TIME)
    private Date in2;
    @Column(name = "Out2")
    @Temporal(TemporalType.TIME)
    private Date out2;
    /**
     * Recorded punches; setting one also fires an event for the effective time, because the punch
     * shows through whenever no override is set.
     */
    @Column(name = "In1Original")
    @Temporal(TemporalType.TIME)
    private Date in1Original;
    @Column(name = "Out1Original")
    @Temporal(TemporalType.TIME)
    private Date out1Original;
    @Column(name = "In2Original")
    @Temporal(TemporalType.TIME)
    private Date in2Original;
    @Column(name = "Out2Original")
    @Temporal(TemporalType.TIME)
    private Date out2Original;
    /**
     * Total through overtimeActual are in hours and are overwritten by recompute; the approved
     * overtime figures and night are never touched by it.
     */
    @Column(name = "Total")
    private Double total;
    @Column(name = "Late")
    private Double late;
    @Column(name = "Overbreak")
    private Double overbreak;
    @Column(name = "Undertime")
    private Double undertime;
    @Column(name = "OvertimeActual")
    private Double overtimeActual;
    @Column(name = "OvertimeApproved")
    private Double overtimeApproved;
    @Column(name = "OvertimeApprovedEarly")
    private Double overtimeApprovedEarly;
    @Column(name = "Night")
    private Double night;
    /**
     * Day-type flags; the two-argument constructor starts them false, while the no-argument one
     * leaves them null.
     */
    @Column(name = "Legal")
    private Boolean legal;
    @Column(name = "Special")
    private Boolean special;
    @Column(name = "Rest")
    private Boolean rest;
    /**
     * Optional leave for the day; recompute does not read it.
     */
    @JoinColumn(name = "LeaveID", referencedColumnName = "LeaveID")
    @ManyToOne
    private Leaves leaveID;

    /**
     * With annotations on fields, JPA uses field access, so loading a row through this constructor
     * neither fires events nor recomputes.
     */
    public Payrollhours() {
    }

    /**
     * For a new day row: zero night hours, all flags false, then recompute with no times or shift
     * gives total 0.0, overtimeActual 0.0 and null late, overbreak and undertime.
     */
    public Payrollhours(Payroll payroll, Date payrollDate) {
        this.payrollNo = payroll;
        this.payrollDate = payrollDate;
        night = 0.0;
        legal = false;
        special = false;
        rest = false;
        recompute();
    }

    public Integer getPayrollHoursID() {
        return payrollHoursID;
    }

    public void setPayrollHoursID(Integer payrollHoursID) {
        Integer oldPayrollHoursID = this.payrollHoursID;
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", oldPayrollHoursID, payrollHoursID);
    }

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public Date getPayrollDate() {
        return payrollDate;
    }

    public void setPayrollDate(Date payrollDate) {
        Date oldPayrollDate = this.payrollDate;
        this.payrollDate = payrollDate;
        changeSupport.firePropertyChange("payrollDate", oldPayrollDate, payrollDate);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
        // The shift sets every expected time, so all derived figures are redone after the event.
        recompute();
    }

    // The entered time, else the punch.
    public Date getIn1() {
        return in1 != null ? in1 : in1Original;
    }

    public void setIn1(Date in1) {
        // Old and new values are read through getIn1, so the event reports the effective time;
        // setting null clears the override and the event shows the punch returning.
        Date oldIn1 = getIn1();
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, getIn1());
        recompute();
    }

    public Date getIn1Original() {
        return in1Original;
    }

    public void setIn1Original(Date in1Original) {
        // Captured before the change: when no override is set, the effective in1 moves with the
        // punch and needs its own event.
        Date oldIn1 = getIn1();
        Date oldIn1Original = this.in1Original;
        this.in1Original = in1Original;
        changeSupport.firePropertyChange("in1Original", oldIn1Original, in1Original);
        changeSupport.firePropertyChange("in1", oldIn1, getIn1());
        recompute();
    }

    public Date getOut1() {
        return out1 != null ? out1 : out1Original;
    }

    public void setOut1(Date out1) {
        Date oldOut1 = getOut1();
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, getOut1());
        recompute();
    }

    public Date getOut1Original() {
        return out1Original;
    }

    public void setOut1Original(Date out1Original) {
        Date oldOut1 = getOut1();
        Date oldOut1Original = this.out1Original;
        this.out1Original = out1Original;
        changeSupport.firePropertyChange("out1Original", oldOut1Original, out1Original);
        changeSupport.firePropertyChange("out1", oldOut1, getOut1());
        recompute();
    }

    public Date getIn2() {
        return in2 != null ? in2 : in2Original;
    }

    public void setIn2(Date in2) {
        Date oldIn2 = getIn2();
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, getIn2());
        recompute();
    }

    public Date getIn2Original() {
        return in2Original;
    }

    public void setIn2Original(Date in2Original) {
        Date oldIn2 = getIn2();
        Date oldIn2Original = this.in2Original;
        this.in2Original = in2Original;
        changeSupport.firePropertyChange("in2Original", oldIn2Original, in2Original);
        changeSupport.firePropertyChange("in2", oldIn2, getIn2());
        recompute();
    }

    public Date getOut2() {
        return out2 != null ? out2 : out2Original;
    }

    public void setOut2(Date out2) {
        Date oldOut2 = getOut2();
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, getOut2());
        recompute();
    }

    public Date getOut2Original() {
        return out2Original;
    }

    public void setOut2Original(Date out2Original) {
        Date oldOut2 = getOut2();
        Date oldOut2Original = this.out2Original;
        this.out2Original = out2Original;
        changeSupport.firePropertyChange("out2Original", oldOut2Original, out2Original);
        changeSupport.firePropertyChange("out2", oldOut2, getOut2());
        recompute();
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        Double oldTotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldTotal, total);
    }

    public Double getLate() {
        return late;
    }

    public void setLate(Double late) {
        Double oldLate = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", oldLate, late);
    }

    public Double getOverbreak() {
        return overbreak;
    }

    public void setOverbreak(Double overbreak) {
        Double oldOverbreak = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", oldOverbreak, overbreak);
    }

    public Double getUndertime() {
        return undertime;
    }

    public void setUndertime(Double undertime) {
        Double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public Double getOvertimeActual() {
        return overtimeActual;
    }

    public void setOvertimeActual(Double overtimeActual) {
        Double oldOvertimeActual = this.overtimeActual;
        this.overtimeActual = overtimeActual;
        changeSupport.firePropertyChange("overtimeActual", oldOvertimeActual, overtimeActual);
    }

    public Double getOvertimeApproved() {
        return overtimeApproved;
    }

    public void setOvertimeApproved(Double overtimeApproved) {
        Double oldOvertimeApproved = this.overtimeApproved;
        this.overtimeApproved = overtimeApproved;
        changeSupport.firePropertyChange("overtimeApproved", oldOvertimeApproved, overtimeApproved);
    }

    public Double getOvertimeApprovedEarly() {
        return overtimeApprovedEarly;
    }

    public void setOvertimeApprovedEarly(Double overtimeApprovedEarly) {
        Double oldOvertimeApprovedEarly = this.overtimeApprovedEarly;
        this.overtimeApprovedEarly = overtimeApprovedEarly;
        changeSupport.firePropertyChange("overtimeApprovedEarly", oldOvertimeApprovedEarly, overtimeApprovedEarly);
    }

    public Double getNight() {
        return night;
    }

    public void setNight(Double night) {
        Double oldNight = this.night;
        this.night = night;
        changeSupport.firePropertyChange("night", oldNight, night);
    }

    public Boolean getLegal() {
        return legal;
    }

    public void setLegal(Boolean legal) {
        Boolean oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
    }

    public Boolean getSpecial() {
        return special;
    }

    public void setSpecial(Boolean special) {
        Boolean oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
    }

    public Boolean getRest() {
        return rest;
    }

    public void setRest(Boolean rest) {
        Boolean oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
    }

    public Leaves getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(Leaves leaveID) {
        Leaves oldLeaveID = this.leaveID;
        this.leaveID = leaveID;
        changeSupport.firePropertyChange("leaveID", oldLeaveID, leaveID);
    }

    /**
     * Recomputes total, late, overbreak, undertime and actual overtime, in hours, from the times
     * of day and the shift. The break is In2 - Out1 when both are there, else the shift's.
     */
    private void recompute() {
        // Each time becomes milliseconds since midnight, so only the time of day matters and any
        // date part is ignored.
        Long in1Time = timeOfDay(getIn1());
        Long out1Time = timeOfDay(getOut1());
        Long in2Time = timeOfDay(getIn2());
        Long out2Time = timeOfDay(getOut2());
        Long shiftIn1 = shiftCode == null ? null : timeOfDay(shiftCode.getIn1());
        Long shiftOut1 = shiftCode == null ? null : timeOfDay(shiftCode.getOut1());
        Long shiftIn2 = shiftCode == null ? null : timeOfDay(shiftCode.getIn2());
        Long shiftOut2 = shiftCode == null ? null : timeOfDay(shiftCode.getOut2());
        // Shift break is the shift's In2 minus its Out1; 12:00 to 13:00 gives 3,600,000 ms.
        Long shiftBreak = shiftOut1 == null || shiftIn2 == null ? null : shiftIn2 - shiftOut1;
        // Actual break uses the effective times; Out1 12:00 and In2 13:30 give 5,400,000 ms.
        Long actualBreak = out1Time == null || in2Time == null ? null : in2Time - out1Time;

        // Without both the first in and the last out there is no span to measure, so total is 0.0
        // rather than null.
        if (in1Time == null || out2Time == null) {
            setTotal(0.0);
        } else {
            // Span from first in to last out with the break removed: in 08:15 and out 17:30 give
            // 9.25 h, minus the 1.5 h actual break leaves 7.75 h.
            long worked = out2Time - in1Time;
            if (actualBreak != null) {
                worked -= actualBreak;
            } else if (shiftBreak != null) {
                worked -= shiftBreak;
            }
            setTotal(hours(worked));
        }
        // Math.max clamps early arrival to 0; in 08:15 against a shift start of 08:00 gives 0.25
        // late.
        setLate(in1Time == null || shiftIn1 == null ? null : hours(Math.max(0, in1Time - shiftIn1)));
        // Only the break beyond the shift's break counts: 1.5 h taken against 1 h gives 0.5.
        setOverbreak(actualBreak == null || shiftBreak == null ? null : hours(Math.max(0, actualBreak - shiftBreak)));
        // Leaving before the shift end counts; out at 16:45 against 17:00 gives 0.25.
        setUndertime(out2Time == null || shiftOut2 == null ? null : hours(Math.max(0, shiftOut2 - out2Time)));
        // Unlike the three figures above, missing data yields 0.0 rather than null; out at 17:30
        // against 17:00 gives 0.5.
        setOvertimeActual(out2Time == null || shiftOut2 == null ? 0.0 : hours(Math.max(0, out2Time - shiftOut2)));
    }

    // Milliseconds since midnight in the default time zone.
    private static Long timeOfDay(Date time) {
        if (time == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        return ((cal.get(Calendar.HOUR_OF_DAY) * 60L + cal.get(Calendar.MINUTE)) * 60 + cal.get(Calendar.SECOND)) * 1000
                + cal.get(Calendar.MILLISECOND);
    }

    /**
     * Divides by 3,600,000 ms per hour and passes the result through round2; 900,000 ms gives 0.25
     * before rounding.
     */
    private static double hours(long millis) {
        return round2(millis / 3600000.0);
    }

    @Override
    public int compareTo(Payrollhours other) {
        // Orders by date only, so two rows on the same day compare as 0 even when equals, which
        // compares IDs, says they differ; a null payrollDate on either side throws
        // NullPointerException.
        return payrollDate.compareTo(other.payrollDate);
    }

    @Override
    public int hashCode() {
        // Rows without an ID all hash to 0 and are equal to one another.
        return payrollHoursID != null ? payrollHoursID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Payrollhours)) {
            return false;
        }
        Payrollhours other = (Payrollhours) object;
        return this.payrollHoursID == null ? other.payrollHoursID == null : this.payrollHoursID.equals(other.payrollHoursID);
    }

    @Override
    public String toString() {
        return String.valueOf(payrollHoursID);
    }

    @Override
    public Object getPrimarykey() {
        return payrollHoursID;
    }

    @Override
    public String getSaveError() {
        // Only the owner and the date are required; times, shift and leave may all be absent.
        if (payrollNo == null) {
            return msgValueRequired("Payroll");
        }
        if (payrollDate == null) {
            return msgValueRequired("Payroll Date");
        }
        return msgNoError();
    }
}
