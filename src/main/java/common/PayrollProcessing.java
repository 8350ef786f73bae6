/*
 * Builds and fills the per-day Payrollhours records and the Adjustment lines of one Payroll for
 * its pay period, reading shifts, holidays, leaves, loans, adjustments, allowances and time
 * punches through the given EntityManager. generateHours makes one record per date, and the other
 * hour methods walk the list it fills. Leaves and assumePresent skip the rest and holiday days it
 * flags, so it must run first. The load methods for loans, adjustments and allowances add new
 * Adjustment entries to the payroll's list and call recomputeNet after each one, so the net stays
 * in step with the list.
 */
package common;

import entity.Adjustment;
import entity.Dtr;
import entity.Employeeadjustment;
import entity.Holiday;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import entity.Shift;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * A class that will include all necessary methods for payroll processing
 */
public class PayrollProcessing
{
    /**
     * Generates the Payrollhours records for each date of the pay period
     */
    public void generateHours(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList)
    {
        // Without a period start there is no date range to walk, so the list and payroll are left
        // untouched.
        if(payroll.getPeriodID().getPeriodStart() == null)// no current period
            return;

        // cal walks the period one day at a time, starting at the period's start date and keeping
        // its time of day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(payroll.getPeriodID().getPeriodStart());
        Query getShiftQuery;

        // The shift query gets a group or an employee parameter here; :date is bound for each day.
        if(payroll.getEmployeeCode().getShiftGroupCode() != null) // Part of shift group
        {
            getShiftQuery = entityManager.createQuery("SELECT s.shiftCode FROM Shiftgroupdetail s WHERE s.shiftGroupCode.shiftGroupCode = :group AND s.date = :date");
            getShiftQuery.setParameter("group", payroll.getEmployeeCode().getShiftGroupCode().getShiftGroupCode());
        }
        else // employee has own shift schedule
        {
            getShiftQuery = entityManager.createQuery("SELECT s.shiftCode FROM Employeeshift s WHERE s.employee = :employee AND s.employeeshiftPK.date = :date");
            getShiftQuery.setParameter("employee", payroll.getEmployeeCode());
        }

        Query holidayQuery = entityManager.createQuery("SELECT h FROM Holiday h WHERE h.date = :date");

        // The end date is inclusive. For a period from the 1st to the 15th the loop runs 15 times,
        // and the 15th still passes because it is not after the end.
        while(!cal.getTime().after(payroll.getPeriodID().getPeriodEnd())) // for all dates within the pay period
        {
            boolean found = false;
            Payrollhours p = null;
            // Reuses a record already in the list whose date equals the current day exactly, to
            // the millisecond. When several match, the last one wins.
            for(Payrollhours temp:payrollhoursList) //check if the record already exists
            {
                if(temp.getPayrollDate().equals(cal.getTime()))
                    p = temp;
            }
            if(p == null) // create a new one
                p = new Payrollhours(payroll, cal.getTime());
            else
                found = true;

            if(payroll.getRatePerMonth() == null)
            {
                System.out.println(payroll.getEmployeeCode().toString());
            }

            // A shift dated for the day wins, and makes a rest day when it is "REST". Otherwise
            // Sundays get the shift stored under the primary key "REST" and are flagged as rest
            // days. Every other day takes the employee's default shift.
            getShiftQuery.setParameter("date", cal.getTime());
            List<Shift> shiftList = getShiftQuery.getResultList();
            if(!shiftList.isEmpty())
            {
                p.setShiftCode(shiftList.get(0));
                if(shiftList.get(0).getShiftCode().equals("REST"))
                    p.setRest(true);
            }
            else if(isSunday(p.getPayrollDate()))
            {
                p.setShiftCode(entityManager.find(Shift.class, "REST"));
                p.setRest(true);
            }
            else
                p.setShiftCode(payroll.getEmployeeCode().getShiftCode());

            // Only the first holiday on the date is used. Types other than "Legal" or "Special"
            // set no flag. These flags, like rest, are only ever set to true here.
            holidayQuery.setParameter("date", cal.getTime());
            List<Holiday> holidayList = holidayQuery.getResultList();
            if(!holidayList.isEmpty())
            {
                Holiday holiday = holidayList.get(0); // get the first result
                if(holiday.getType().equals("Legal"))
                    p.setLegal(true);
                else if(holiday.getType().equals("Special"))
                    p.setSpecial(true);
            }

            // Only a new record is appended, so a rerun counts no day twice. It is copied into the
            // payroll's own list only when the given list is not equal to that list.
            if(!found)
            {
                payrollhoursList.add(p);
                if(!payrollhoursList.equals(payroll.getPayrollhoursList()))
                    payroll.getPayrollhoursList().add(p);
            }
            cal.add(Calendar.DATE, 1); // increment date
        }

    }

    /**
     * Removes the time component of java.util.Date
     */
    private Date removeTime(Date date) {
        // Truncates to midnight in the default time zone, so a DTR timestamp can be compared with
        // a payroll date by equals.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Removes the Date component of java.util.Date
     */
    private Time removeDate(Date date) {
        // Keeps the time of day and moves the date to 1970-01-01 in the default time zone,
        // matching the date part java.sql.Time expects.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.YEAR, 1970);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);
        return new Time(cal.getTime().getTime());
    }

    /**
     * Loads leaves, loans, allowances, adjustments and DTR onto the payroll and its day rows
     */
    public void loadOthers(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList)
    {
        loadLeaves(payroll, entityManager, payrollhoursList);
        loadLoans(payroll, entityManager);
        loadAllowances(payroll, entityManager);
        loadAdjustments(payroll, entityManager);
        loadDTR(payroll, entityManager, payrollhoursList);
    }

    /**
     * Retrieves the leaves of an employee based on a pay period
     */
    public void loadLeaves(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhourslist)
    {
        // The refresh hint and the later refresh of each leave make the result reflect the
        // database rather than cached entities.
        Query leaveQuery = entityManager.createQuery("SELECT l FROM Leaves l WHERE :date BETWEEN l.leaveStart AND l.leaveEnd AND l.employeeLeaveID.employeeCode = :employee");
        leaveQuery.setHint("eclipselink.refresh", "true");
        leaveQuery.setParameter("employee", payroll.getEmployeeCode());

        for(int i = 0; i < payrollhourslist.size(); i++) // for each payroll hour object
        {
            Payrollhours ph = payrollhourslist.get(i);
            // The leave is cleared on every record first, so a leave no longer in the database is
            // dropped on a rerun. Rest, special and legal days stay without a leave.
            ph.setLeaveID(null);
            if(!ph.getRest() && !ph.getSpecial() && !ph.getLegal()) // only regular working days
            {
                leaveQuery.setParameter("date", ph.getPayrollDate());
                List<Leaves> leaveList = leaveQuery.getResultList();
                if(!leaveList.isEmpty()) //  matching leave record exists
                {
                    // When leaves overlap, only the first one returned for the date is linked.
                    Leaves leave = leaveList.get(0);
                    entityManager.refresh(leave);
                    ph.setLeaveID(leave);
                }

            }
        }
    }

    /**
     * Retrieves the loans of an employee depending on the payperiod
     */
    public void loadLoans(Payroll payroll, EntityManager entityManager)
    {
        // Picks only loans (type 'L') that still have an unpaid balance, where amount is greater
        // than paid.
        Query loanQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.amount > e.paid");
        loanQuery.setParameter("type", 'L');
        loanQuery.setParameter("employee", payroll.getEmployeeCode());

        List<Employeeadjustment> loanList = loanQuery.getResultList();

        for(Employeeadjustment loan:loanList) // for each loan
        {
            boolean found = false; // is loan found in the adjustment table?

            // A loan already linked from an Adjustment on this payroll is skipped, so repeated
            // calls add no duplicates.
            for(Adjustment adjustment:payroll.getAdjustmentList())
            {
                if(adjustment.getEmployeeAdjustmentID().equals(loan))
                    found = true;
            }

            if(!found) // copy the employee adjustment data to the adjustment table
            {
                Adjustment adjustment = new Adjustment();

                adjustment.setEmployeeAdjustmentID(loan);
                adjustment.setPayrollNo(payroll);

                // The monthly installment is split between the two halves by ratio and capped at
                // the balance. For example, with amount 10000, paid 9800, monthly 1000, ratio 0.5
                // and quincena 1, payable is 500 and balance is 200, so 200 is charged. In
                // quincena 2 with ratio 0.3, payable is 700.
                double balance = loan.getAmount() - loan.getPaid();
                double payable = loan.getMonthly();

                if(payroll.getPeriodID().getQuincena() == 1) // first half
                    payable *= loan.getRatio();
                else
                    payable *= (1 - loan.getRatio());
                
                if(balance > payable)
                    adjustment.setAmount(payable);
                else
                    adjustment.setAmount(balance);

                // A zero amount leaves the Adjustment out of the payroll's and the loan's lists.
                if(adjustment.getAmount() != 0) // there is an amount to pay
                {
                    loan.getAdjustmentList().add(adjustment);
                    payroll.getAdjustmentList().add(adjustment);
                    payroll.recomputeNet();
                }
            }
        }
    }


    /**
     * Retrieves the adjustments of an employee depending on the payperiod
     */
    public void loadAdjustments(Payroll payroll, EntityManager entityManager)
    {
        // Picks only type 'S' adjustments that are unpaid and whose periodStart equals the current
        // period from Variables.
        Query adjustmentQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.amount > e.paid AND e.periodStart = :period");
        adjustmentQuery.setParameter("type", 'S');
        adjustmentQuery.setParameter("period", Variables.getCurrentPeriod());
        adjustmentQuery.setParameter("employee", payroll.getEmployeeCode());

        List<Employeeadjustment> employeeadjustmentList = adjustmentQuery.getResultList();

        for(Employeeadjustment employeeadjustment:employeeadjustmentList) // for each adjustment
        {
            boolean found = false; // is adjustment found in the adjustment table?

            for(Adjustment adjustment:payroll.getAdjustmentList())
            {
                if(adjustment.getEmployeeAdjustmentID().equals(employeeadjustment))
                    found = true;
            }

            if(!found) // copy the employee adjustment data to the adjustment table
            {
                Adjustment adjustment = new Adjustment();

                adjustment.setEmployeeAdjustmentID(employeeadjustment);
                adjustment.setPayrollNo(payroll);

                // The whole remaining balance is charged in this one payroll, with no split by
                // half.
                double balance = employeeadjustment.getAmount() - employeeadjustment.getPaid();
                adjustment.setAmount(balance);

                if(adjustment.getAmount() != 0) // there is an amount to pay
                {
                    employeeadjustment.getAdjustmentList().add(adjustment);
                    payroll.getAdjustmentList().add(adjustment);
                    payroll.recomputeNet();
                }
            }
        }
    }


    /**
     * Retrieves the allowances of an employee for the current pay period
     */
    public void loadAllowances(Payroll payroll, EntityManager entityManager)
    {
        // Allowances (type 'A') are read with no balance or period filter, so each one recurs
        // every period.
        Query allowanceQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type");
        allowanceQuery.setParameter("type", 'A');
        allowanceQuery.setParameter("employee", payroll.getEmployeeCode());

        List<Employeeadjustment> allowanceList = allowanceQuery.getResultList();

        for(Employeeadjustment allowance:allowanceList)
        {
            boolean found = false; // is allowance already added?

            for (Adjustment adjustment : payroll.getAdjustmentList()) {
                if (adjustment.getEmployeeAdjustmentID().equals(allowance))
                    found = true;
            }
            if(!found) // allowance is not yet in the adjustment list
            {
                Adjustment adjustment = new Adjustment();
                adjustment.setEmployeeAdjustmentID(allowance);
                adjustment.setPayrollNo(payroll);

                // The monthly amount is split by ratio in the same way as loans. For example,
                // monthly 2000 with ratio 0.5 gives 1000 in either half. It is added even when the
                // result is zero.
                double payable = allowance.getMonthly();
                if(payroll.getPeriodID().getQuincena() == 1) // first half
                    payable *= allowance.getRatio();
                else
                    payable *= (1 - allowance.getRatio());
                adjustment.setAmount(payable);

                payroll.getAdjustmentList().add(adjustment);
                payroll.recomputeNet();
            }
        }
    }

    /**
     * Loads all DTR data from the database
     */
    public void loadDTR(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList)
    {

        // The original punch values are cleared first, so punches no longer in the DTR table do
        // not survive a reload.
        for (int i = 0; i < payrollhoursList.size(); i++) {
            Payrollhours ph = payrollhoursList.get(i);
            ph.setIn1Original(null);
            ph.setIn2Original(null);
            ph.setOut1Original(null);
            ph.setOut2Original(null);
        }

        Query query = entityManager.createQuery("SELECT d FROM Dtr d WHERE d.date BETWEEN :start AND :end AND d.idNo = :id ORDER BY d.date");
        query.setParameter("start", payroll.getPeriodID().getPeriodStart());

        Calendar cal = Calendar.getInstance();
        cal.setTime(payroll.getPeriodID().getPeriodEnd());
        // The punches hold full timestamps, so bounding by the period end's date alone would leave
        // out punches later on the last day. One day is added to the bound. A punch that falls on
        // the following day finds no matching record and is ignored.
        cal.add(Calendar.DATE, 1); // include the day after the period end
        query.setParameter("end", cal.getTime());
        query.setParameter("id", payroll.getEmployeeCode().getiDNo());
        List<Dtr> dtrList = query.getResultList();
        
        // Punches arrive in date order. Each one is matched to the record for its calendar day,
        // which must hold that day's midnight for equals to succeed.
        for(Dtr dtr:dtrList)
        {
            for(Payrollhours ph:payrollhoursList)
            {
                Date date = dtr.getDate();
                if(ph.getPayrollDate().equals(removeTime(date)))
                {
                    // The first punch of the day goes to in1Original, even when in1 is entered. Each
                    // later punch overwrites out2Original, so the last punch of the day ends up
                    // there.
                    if(ph.getIn1Original() == null) // no previous val
                    {
                        ph.setIn1Original(removeDate(dtr.getDate()));
                        break;
                    }

                    ph.setOut2Original(removeDate(dtr.getDate()));
                    break;
                }
            }
        }
    }

    /**
     * Just assume that a Payrollhours record is present if in the case that there is no dtr record and the employee does not have a leave.
     */
    public void assumePresent(EntityManager entityManager, List<Payrollhours> payrollhoursList)
    {
        for(Payrollhours ph : payrollhoursList) {
            // Only regular working days with no leave and a known shift are filled.
            if(!ph.getLegal() && !ph.getRest() && !ph.getSpecial() && ph.getLeaveID() == null && ph.getShiftCode() != null)
            {
                // Each slot that is still missing is filled from the shift schedule, so punches
                // that were already recorded are kept.
                if(ph.getIn1() == null)
                    ph.setIn1(ph.getShiftCode().getIn1());

                if(ph.getOut1() == null)
                    ph.setOut1(ph.getShiftCode().getOut1());

                if(ph.getIn2() == null)
                    ph.setIn2(ph.getShiftCode().getIn2());

                if(ph.getOut2() == null)
                    ph.setOut2(ph.getShiftCode().getOut2());
            }
        }
    }

    /**
     * Determines whether a date is a Sunday
     */
    private boolean isSunday(Date date)
    {
        // The weekday is taken in the default time zone, so the same instant can fall on a
        // different day under another zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            return true;
        else
            return false;
    }
}
