package support;

import common.LoginInfo;

import entity.Adjustmenttype;
import entity.Dtr;
import entity.Employee;
import entity.Payroll;
import entity.Period;
import entity.Section;
import entity.Shift;

import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Test data made through the entities, inside the caller's transaction on the entity manager of Db.reset.
 */
public class Fixtures {

    /**
     * A company; when accessible, the logged-in user may see it.
     */
    public static Section section(EntityManager em, String code, boolean accessible) {
        Section section = new Section();
        section.setSectionCode(code);
        section.setDescription("Company " + code);
        em.persist(section);
        if (accessible) {
            LoginInfo.getUser().getAccessableCompanies().add(section);
        }
        return section;
    }

    /**
     * The shift 08:00-12:00, 13:00-17:00.
     */
    public static Shift shift(EntityManager em) {
        Shift shift = new Shift();
        shift.setShiftCode("DAY");
        shift.setDescription("Day");
        shift.setIn1(Time.valueOf("08:00:00"));
        shift.setOut1(Time.valueOf("12:00:00"));
        shift.setIn2(Time.valueOf("13:00:00"));
        shift.setOut2(Time.valueOf("17:00:00"));
        em.persist(shift);
        return shift;
    }

    /**
     * An active employee of tax status "S" paid daily ('D') or monthly ('M').
     */
    public static Employee employee(EntityManager em, String code, char payType, double salary, Section section, Shift shift) {
        Employee employee = new Employee();
        employee.setEmployeeCode(code);
        employee.setiDNo("ID" + code);
        employee.setLastName("Last" + code);
        employee.setFirstName("First" + code);
        employee.setStatus('A');
        employee.setSectionCode(section);
        employee.setShiftCode(shift);
        employee.setPayType(payType);
        employee.setSalary(salary);
        employee.setCola(0.0);
        employee.setWtaxStatus("S");
        employee.setEmail(code.toLowerCase() + "@company.test");
        em.persist(employee);
        return employee;
    }

    /**
     * A payroll of the employee in the period with the given total wages.
     */
    public static Payroll payroll(EntityManager em, String payrollNo, Employee employee, Period period, double totalWages) {
        Payroll payroll = new Payroll();
        payroll.setPayrollNo(payrollNo);
        payroll.setPeriodID(period);
        payroll.setEmployeeCode(employee);
        payroll.setTotalWages(totalWages);
        employee.getPayrollList().add(payroll);
        em.persist(payroll);
        return payroll;
    }

    /**
     * An adjustment type of type 'A' allowance, 'L' loan or 'S' salary adjustment.
     */
    public static Adjustmenttype adjustmentType(EntityManager em, String code, char type) {
        Adjustmenttype adjustmenttype = new Adjustmenttype();
        adjustmenttype.setAdjustmentTypeCode(code);
        adjustmenttype.setDescription("Type " + code);
        adjustmenttype.setType(type);
        em.persist(adjustmenttype);
        return adjustmenttype;
    }

    /**
     * A punch of the time clock.
     */
    public static void punch(EntityManager em, String idNo, Timestamp date) {
        Dtr dtr = new Dtr();
        dtr.setIdNo(idNo);
        dtr.setDate(date);
        em.persist(dtr);
    }

    /**
     * The second half of December 2026 as period 2.
     */
    public static Period period2(EntityManager em) {
        Period period = new Period();
        period.setPeriodID(2);
        period.setPeriodStart(java.sql.Date.valueOf("2026-12-16"));
        period.setPeriodEnd(java.sql.Date.valueOf("2026-12-31"));
        period.setQuincena(2);
        em.persist(period);
        return period;
    }

    /**
     * A payroll of 6,000.00 wages without tax: SSS 300 (employer 600), Philhealth 150 (150), Pag-IBIG 100 (100),
     * net 5,450.00.
     */
    public static Payroll payrollWithDeductions(EntityManager em, String payrollNo, Employee employee, Period period) {
        Payroll payroll = payroll(em, payrollNo, employee, period, 6000);
        payroll.setTaxInclude(false);
        payroll.setSss(300);
        payroll.setSssEmp(600);
        payroll.setPhilhealth(150);
        payroll.setPhilhealthEmp(150);
        payroll.setPagibig(100);
        payroll.setPagibigEmp(100);
        return payroll;
    }

    /**
     * Clicks the report buttons of the window, then returns the printed text of each shown report viewer by
     * report name and closes the viewers.
     */
    public static Map<String, String> reports(Container window, String... buttons) throws Exception {
        for (String button : buttons) {
            Db.click(window, button);
        }
        Field viewer = JasperViewer.class.getDeclaredField("viewer");
        Field context = JRViewer.class.getDeclaredField("viewerContext");
        viewer.setAccessible(true);
        context.setAccessible(true);
        Map<String, String> texts = new HashMap<String, String>();
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JasperViewer && frame.isShowing()) {
                JasperPrint print = ((JRViewerController) context.get(viewer.get(frame))).getJasperPrint();
                StringBuilder text = new StringBuilder();
                for (JRPrintPage page : print.getPages()) {
                    for (JRPrintElement element : page.getElements()) {
                        if (element instanceof JRPrintText) {
                            text.append(((JRPrintText) element).getFullText()).append('\n');
                        }
                    }
                }
                texts.put(print.getName(), text.toString());
                Db.edt(frame::dispose);
            }
        }
        return texts;
    }
}
