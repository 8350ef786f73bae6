/*
 * Caches the payroll rate tables, tax brackets and settings in static fields and answers lookups
 * against them. setEntityManager must run first, because it loads every cache through reload.
 * After that, lookups read only the cached lists until reload runs again. getTax picks a threshold
 * from the tax table and passes it to computeTax, which uses the single Taxbracket row. The
 * isHolidayValid methods judge a day from recorded payroll hours.
 */
package common;

import entity.Employee;
import entity.Payrollhours;
import entity.Period;
import entity.Philhealthtable;
import entity.Settings;
import entity.Ssstable;
import entity.Taxbracket;
import entity.Taxtable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class Variables {

    /**
     * A fixed constant exposed only through getDaysInYear.
     */
    private static final int daysInYear = 313;
    private static EntityManager entityManager;

    private static List<Ssstable> sssList;
    private static List<Philhealthtable> philhealthList;
    private static List<Taxtable> taxList;
    private static Taxbracket taxbracket;
    private static Period currentPeriod;
    private static Settings settings;

    public static void setEntityManager(EntityManager em) {
        entityManager = em;
        reload();
    }

    public static void reload() {
        sssList = entityManager.createQuery("SELECT s FROM Ssstable s").getResultList();
        philhealthList = entityManager.createQuery("SELECT p FROM Philhealthtable p").getResultList();
        taxList = entityManager.createQuery("SELECT t FROM Taxtable t").getResultList();
        // Only the first Taxbracket row is used, and an empty table makes get(0) throw.
        taxbracket = (Taxbracket) entityManager.createQuery("SELECT t FROM Taxbracket t").getResultList().get(0);
        // Settings is fetched by the primary key true, and currentPeriod is copied from it, so
        // setCurrentPeriod later changes only the cached field.
        settings = entityManager.find(Settings.class, true);
        currentPeriod = settings.getCurrentPeriod();
    }

    /**
     * Returns the first row, in query order, whose range holds amount, with an inclusive lower
     * bound and an exclusive upper bound; for example, 10000 matches a 9750 to 10250 row but not
     * one ending at 10000. Returns null when no row matches.
     */
    public static Ssstable getSssBracket(Double amount) {
        for (Ssstable sss : sssList) {
            if (amount >= sss.getSalaryFrom() && amount < sss.getSalaryTo()) {
                return sss;
            }
        }
        return null;
    }

    /**
     * Uses the same half-open, first-match rule as getSssBracket.
     */
    public static Philhealthtable getPhilhealthBracket(Double amount) {
        for (Philhealthtable philhealth : philhealthList) {
            if (amount >= philhealth.getSalaryFrom() && amount < philhealth.getSalaryTo()) {
                return philhealth;
            }
        }
        return null;
    }

    /**
     * When monthly is false, thresholds and fixed amounts are halved, and the highest bracket,
     * from 8 down, whose threshold taxable reaches wins. For example, with amount5 at 10000 the
     * threshold becomes 5000, so a taxable of 6000 yields amount5/2 plus 1000 times percentage5.
     * Returns 0.0 when no row has taxType or taxable is below every threshold.
     */
    public static Double getTax(String taxType, Double taxable, boolean monthly) {
        double divide = 2;
        if (monthly) {
            divide = 1;
        }
        for (Taxtable tax : taxList) {
            if (taxType.equals(tax.getWtaxStatus())) {
                for (int i = 8; i > 0; i--) {
                    double taxTableAmount = getTaxTableAmount(tax, i);
                    if (taxable >= taxTableAmount / divide) {
                        return computeTax(taxable, taxTableAmount / divide, i, divide);
                    }
                }
            }
        }
        return 0.0;
    }

    /**
     * Maps bracket index 1 to 8 onto the matching amount column, and any other index gives 0.0.
     */
    private static Double getTaxTableAmount(Taxtable tax, int count) {
        switch (count) {
            case 1:
                return tax.getAmount1();
            case 2:
                return tax.getAmount2();
            case 3:
                return tax.getAmount3();
            case 4:
                return tax.getAmount4();
            case 5:
                return tax.getAmount5();
            case 6:
                return tax.getAmount6();
            case 7:
                return tax.getAmount7();
            case 8:
                return tax.getAmount8();
            default:
                return 0.0;
        }
    }

    /**
     * Adds the bracket's fixed amount, scaled by divide like the threshold, to the rate times the
     * part of taxable above baseAmount.
     */
    private static Double computeTax(Double taxable, Double baseAmount, int bracket, double divide) {
        switch (bracket) {
            case 1:
                return taxbracket.getAmount1() / divide + (taxable - baseAmount) * taxbracket.getPercentage1();
            case 2:
                return taxbracket.getAmount2() / divide + (taxable - baseAmount) * taxbracket.getPercentage2();
            case 3:
                return taxbracket.getAmount3() / divide + (taxable - baseAmount) * taxbracket.getPercentage3();
            case 4:
                return taxbracket.getAmount4() / divide + (taxable - baseAmount) * taxbracket.getPercentage4();
            case 5:
                return taxbracket.getAmount5() / divide + (taxable - baseAmount) * taxbracket.getPercentage5();
            case 6:
                return taxbracket.getAmount6() / divide + (taxable - baseAmount) * taxbracket.getPercentage6();
            case 7:
                return taxbracket.getAmount7() / divide + (taxable - baseAmount) * taxbracket.getPercentage7();
            case 8:
                return taxbracket.getAmount8() / divide + (taxable - baseAmount) * taxbracket.getPercentage8();
            default:
                return 0.0;
        }
    }

    /**
     * @return the daysInYear
     */
    public static int getDaysInYear() {
        return daysInYear;
    }

    /**
     * @return the currentPeriod
     */
    public static Period getCurrentPeriod() {
        return currentPeriod;
    }

    /**
     * @param aCurrentPeriod the currentPeriod to set
     */
    public static void setCurrentPeriod(Period aCurrentPeriod) {
        currentPeriod = aCurrentPeriod;
    }

    /**
     * @return the settings
     */
    public static Settings getSettings() {
        return settings;
    }

    /**
     * @param aSettings the settings to set
     */
    public static void setSettings(Settings aSettings) {
        settings = aSettings;
    }

    /**
     * Returns one of three results: null when the day is flagged legal, rest or special, leaving
     * the decision to another day; otherwise true only if total is non-null and above zero.
     */
    public static Boolean isHolidayValid(Payrollhours payrollhours) {
        return payrollhours.getLegal() || payrollhours.getRest() || payrollhours.getSpecial() ? null
                : !(payrollhours.getTotal() == null || payrollhours.getTotal() <= 0);

    }

    /**
     * Checks the employee's record for the day before date. If that day is flagged, it recurses
     * one more day back, so each day in a run of flagged days costs one call.
     */
    public static boolean isHolidayValid(Employee employee, Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();

        Query query = entityManager.createQuery("SELECT ph FROM Payrollhours ph JOIN ph.payrollNo p WHERE ph.payrollDate = :date AND p.employeeCode = :employee");
        query.setParameter("employee", employee);
        query.setParameter("date", yesterday);
        List<Payrollhours> payrollhoursList = query.getResultList();

        if (!payrollhoursList.isEmpty()) {
            // Only the first record found for that day is considered.
            Payrollhours ph = payrollhoursList.get(0);
            if (ph.getLegal() || ph.getRest() || ph.getSpecial()) {
                return isHolidayValid(employee, yesterday);
            } else if (ph.getTotal() != null && ph.getTotal() > 0) {
                return true;
            }
        }
        // Returns false when there is no record, or when an unflagged record has a null or
        // non-positive total.
        return false;
    }
}
