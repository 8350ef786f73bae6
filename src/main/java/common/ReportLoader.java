/*
 * Loads compiled JasperReports templates from the class path under report/ and fills them with a
 * parameter map plus either a JDBC connection taken from a JPA EntityManager or a Swing
 * TableModel. The filled report is shown in a viewer, written as PDF, or printed as text. The
 * database paths share one pattern: begin a transaction only if none is active, fill, and in
 * finally roll back only a transaction they began themselves, so a caller's open transaction is
 * left as it was. Each public show method builds a map for one named report and goes through the
 * private three-argument loadReport, turning a JRException into a message dialog.
 */
package common;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Holds only static methods and no state; a report name is resolved as report/<name>.jasper on the
 * system class path, with a Full variant tried by one overload.
 */
public class ReportLoader {

    /**
     * Fills the named report from the database and exports it to <tmpdir>/<name>.pdf, returning
     * that File; for the name Payslip the result is the system temp directory plus /Payslip.pdf,
     * so a later call for the same report overwrites the earlier file. file remains null only on
     * the path where an exception is thrown, and then nothing is returned.
     */
    public static File getPDF(String jasperReportResource, HashMap params, EntityManager em) throws JRException {
        File file = null;
        // Written into the map the caller passed in, so the caller's map keeps this entry after
        // the call.
        params.put("SUBREPORT_DIR", "report/");
        String temp = System.getProperty("java.io.tmpdir");

        boolean autoClose = false;
        // An already active transaction belongs to the caller and is only read through here, never
        // ended.
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            autoClose = true;
        }
        try {
            JasperReport report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperReportResource + ".jasper"));
            // The fill runs its queries on the JDBC Connection unwrapped from the EntityManager
            // rather than opening a connection of its own.
            JasperPrint print = JasperFillManager.fillReport(report, params, em.unwrap(java.sql.Connection.class));
            JasperExportManager.exportReportToPdfFile(print, temp + "/" + jasperReportResource + ".pdf");
            // Built from the same string as the export path above, so the returned File names the
            // file just written.
            file = new File(temp + "/" + jasperReportResource + ".pdf");
        } finally {
            // The report only reads data, so the transaction opened above is rolled back rather than
            // committed, also when filling or export throws.
            if (autoClose) {
                em.getTransaction().rollback();
            }
        }
        return file;
    }

    /**
     * Fills from the table's rows and columns instead of the database, with an empty map, so the
     * template gets no SUBREPORT_DIR or CONFI and no transaction is involved. The false passed to
     * viewReport keeps the JVM running when the viewer window is closed.
     */
    public static void loadReport(String jasperReportResource, TableModel data) throws JRException {
        JasperReport report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperReportResource + ".jasper"));
        JasperPrint print = JasperFillManager.fillReport(report, new HashMap(), new JRTableModelDataSource(data));
        JasperViewer.viewReport(print, false);
    }

    /**
     * Passes 0 as maxpages, which disables the page check in the four-argument overload, so the
     * plain template is the one shown through this path.
     */
    private static void loadReport(String jasperReportResource, HashMap params, EntityManager em) throws JRException {
        loadReport(jasperReportResource, params, em, 0);
    }

    /**
     * Adds SUBREPORT_DIR and CONFI to the caller's map, replacing values already there, then fills
     * and shows the report. A maxpages of 0 or less disables the page check; a positive value
     * switches templates only when the first fill has more pages than that.
     */
    private static void loadReport(String jasperReportResource, HashMap params, EntityManager em, int maxpages) throws JRException {
        params.put("SUBREPORT_DIR", "report/");
        // CONFI comes from the logged-in user's isConfi value, so every database report shown
        // through here receives it whether or not the caller set it.
        params.put("CONFI", LoginInfo.getUser().isConfi());
        boolean autoClose = false;
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            autoClose = true;
        }
        try {
            JasperReport report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperReportResource + ".jasper"));
            JasperPrint print = JasperFillManager.fillReport(report, params, em.unwrap(java.sql.Connection.class));
            // Switch to the "Full" layout when the report exceeds the page limit
            if (maxpages > 0 && print.getPages().size() > maxpages) {
                // With maxpages 3 and a first fill of 5 pages, report/<name>Full.jasper is loaded
                // and filled again with the same map and connection, and only that second print is
                // shown; at exactly 3 pages the first print stays.
                report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperReportResource + "Full.jasper"));
                print = JasperFillManager.fillReport(report, params, em.unwrap(java.sql.Connection.class));
            }
            // The filled print already holds its page content, so the rollback in finally, which
            // runs once viewReport returns, does not change what the viewer displays.
            JasperViewer.viewReport(print, false);
        } finally {
            if (autoClose) {
                em.getTransaction().rollback();
            }
        }
    }

    /**
     * Same as the public TableModel overload except that the caller's map is passed to the
     * template.
     */
    private static void loadReport(String jasperReportResource, HashMap params, TableModel data) throws JRException {
        JasperReport report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperReportResource + ".jasper"));
        JasperPrint print = JasperFillManager.fillReport(report, params, new JRTableModelDataSource(data));
        JasperViewer.viewReport(print, false);
    }

    /**
     * Fills from the database and opens the PDF in the desktop's associated application. The
     * output name is fixed as temp.pdf in the system temp directory, so each call replaces the
     * previous file.
     */
    private static void loadReportAsPDF(String jasperReportResource, HashMap params, EntityManager em) throws JRException {
        String temp = System.getProperty("java.io.tmpdir");

        boolean autoClose = false;
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            autoClose = true;
        }
        try {
            JasperReport report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperReportResource + ".jasper"));
            JasperPrint print = JasperFillManager.fillReport(report, params, em.unwrap(java.sql.Connection.class));
            JasperExportManager.exportReportToPdfFile(print, temp + "/temp.pdf");
            try {
                // Desktop.getDesktop throws UnsupportedOperationException where desktop
                // integration is not supported; that exception is not caught here, and the finally
                // block still rolls back.
                Desktop.getDesktop().open(new File(temp + "/temp.pdf"));
            } catch (IOException ex) {
                ex.getMessage();
            }
        } finally {
            if (autoClose) {
                em.getTransaction().rollback();
            }
        }
    }

    /**
     * Fills the report, exports it as plain text with a fixed character cell of 5 by 17, and sends
     * the text to the default printer. Every exception is swallowed, so a failure leaves no trace.
     */
    private static void printReportLX300(String jasperReportResource, HashMap params, EntityManager em) {
        boolean autoClose = false;

        try {
            // Unlike the other loaders, the transaction check sits inside the try, so a failure
            // while beginning is swallowed too and autoClose stays false.
            if (!em.getTransaction().isActive()) {
                em.getTransaction().begin();
                autoClose = true;
            }
            JasperReport report = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperReportResource + ".jasper"));
            JasperPrint print = JasperFillManager.fillReport(report, params, em.unwrap(java.sql.Connection.class));
            // createTempFile picks a unique name in the default temp directory, so separate prints
            // do not share a file; getPrinter deletes it after the job is submitted.
            File temp = File.createTempFile("temp", ".txt");
            JRTextExporter exporter = new JRTextExporter();
            exporter.setParameter(JRTextExporterParameter.JASPER_PRINT, print);
            exporter.setParameter(JRTextExporterParameter.OUTPUT_FILE, temp);
            // The text exporter divides each page into cells of this size in report units to place
            // characters: a 612 by 792 page gives 612 / 5 = 122 columns and 792 / 17 = 46 lines.
            exporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, 5.0f);
            exporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, 17f);
            exporter.exportReport();

            getPrinter(temp);
        } catch (Exception e) {

        } finally {
            if (autoClose) {
                em.getTransaction().rollback();
            }
        }
    }

    /**
     * Streams the file to the default print service with the AUTOSENSE flavor, which leaves
     * detection of the document format to the service, and an empty attribute set, so the
     * printer's own defaults apply. The file is deleted only after print returns without throwing.
     */
    private static void getPrinter(File file) throws PrintException, FileNotFoundException {
        DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
        DocPrintJob job = printService.createPrintJob();
        FileInputStream fis = new FileInputStream(file);
        Doc doc = new SimpleDoc(fis, flavor, null);
        job.print(doc, pras);
        file.delete();
    }

    /**
     * Shows any database report by name with caller-chosen parameters; the map gains SUBREPORT_DIR
     * and CONFI. A JRException is printed to standard error and its message is shown in a dialog
     * with no parent window, after which the method returns normally.
     */
    public static void showGeneric(String reportName, HashMap params, EntityManager em) {
        try {
            loadReport(reportName, params, em);
        } catch (JRException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The report name is passed straight through, so any report can be shown here, exactly as with
     * showGeneric.
     */
    public static void showAbsencesWithTardiness(String reportName, HashMap params, EntityManager em) {
        try {
            loadReport(reportName, params, em);
        } catch (JRException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showGeneric(String reportName, EntityManager em) {
        // A fresh empty map, so the template receives only the two entries that loadReport adds.
        showGeneric(reportName, new HashMap(), em);
    }

    /**
     * Fills the Payslip report for one employee code and period number, limited by the user's
     * getAccessableCompaniesString value.
     */
    public static void showPayslip(String employeeCode, Integer periodNo, Boolean preview, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("PayrollNo", employeeCode);
            params.put("Period", periodNo);
            params.put("companyList", LoginInfo.getUser().getAccessableCompaniesString());
            params.put("CONFI", LoginInfo.getUser().isConfi());
            params.put("SUBREPORT_DIR", "report/");
            loadReport("Payslip", params, em);
        } catch (JRException e) {
            // Only the message reaches the user; unlike showGeneric, no stack trace is printed,
            // and the same holds for the wrappers below.
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showEmployeeShiftReport(Date startDate, Date endDate, EntityManager em) {
        try {
            HashMap params = new HashMap();
            // Map keys must match parameter names declared in the compiled template; JasperReports
            // ignores keys the template does not declare and leaves parameters that are not
            // supplied at their defaults.
            params.put("StartDate", startDate);
            params.put("EndDate", endDate);
            loadReport("EmployeeShiftReport", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPayrollRegister(int periodID, String sectionCode, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("periodID", periodID);
            params.put("CONFI", LoginInfo.getUser().isConfi());
            params.put("companyList", LoginInfo.getUser().getAccessableCompaniesString());
            System.out.println(LoginInfo.getUser().getAccessableCompaniesString().toString());
            // Together with periodID, CONFI and the company string, the section code narrows the
            // rows of the PayrollRegister report.
            params.put("sectionCode", sectionCode);
            loadReport("PayrollRegister", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showAccountingReport(int periodID, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("periodID", periodID);
            params.put("CONFI", LoginInfo.getUser().isConfi());
            // CONFI set here is the same value loadReport writes again, so the entry is identical
            // either way.
            loadReport("AccountingReport", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showEmployeeInfo(String employeeCode, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("employeeCode", employeeCode);
            loadReport("EmployeeInfo", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showBankTransmittalBPI(int periodID, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("periodID", periodID);
            loadReport("BankTransmittalBPI", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showSSSContribution(String YearMonth, EntityManager em) {
        try {
            HashMap params = new HashMap();
            // YearMonth is passed as the String given; its format is whatever the template's
            // queries expect, and nothing here checks it.
            params.put("YearMonth", YearMonth);
            loadReport("SSSContribution", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showSSSperDepartment(String YearMonth, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("YearMonth", YearMonth);
            loadReport("SSSperDepartment", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPhilhealthContribution(String YearMonth, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("YearMonth", YearMonth);
            loadReport("PhilhealthContribution", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPhilhealthPerDepartment(String YearMonth, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("YearMonth", YearMonth);
            loadReport("PhilhealthPerDepartment", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPagibigContribution(String YearMonth, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("YearMonth", YearMonth);
            loadReport("PagibigContribution", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPagibigPerDepartment(String YearMonth, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("YearMonth", YearMonth);
            loadReport("PagibigPerDepartment", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showWithholdingTax(String YearMonth, Boolean confi, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("YearMonth", YearMonth);
            // CONFI is taken from the logged-in user, as in Statutory and StatutoryPerDepartment.
            params.put("CONFI", LoginInfo.getUser().isConfi());
            loadReport("WithholdingTax", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showStatutory(String YearMonth, Boolean confi, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("YearMonth", YearMonth);
            params.put("CONFI", LoginInfo.getUser().isConfi());
            loadReport("Statutory", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showDailyAttendanceReport(Date startDate, Date endDate, EntityManager em) {
        try {
            HashMap params = new HashMap();
            // Start and end dates are passed as given, with no check of their order; an end date
            // before the start date reaches the template's query unchanged.
            params.put("StartDate", startDate);
            params.put("EndDate", endDate);
            loadReport("DailyAttendanceReport", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showTardinessReport(Date startDate, Date endDate, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("StartDate", startDate);
            params.put("EndDate", endDate);
            loadReport("Tardiness", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showOvertimeReport(Date startDate, Date endDate, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("StartDate", startDate);
            params.put("EndDate", endDate);
            loadReport("OvertimeReport", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showRawLogs(Date startDate, Date endDate, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("StartDate", startDate);
            params.put("EndDate", endDate);
            loadReport("RawLogs", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showAbsencesWithoutLeave(Date startDate, Date endDate, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("StartDate", startDate);
            params.put("EndDate", endDate);
            loadReport("AbsencesWithoutLeave", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showDTRAdjustment(Date startDate, Date endDate, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("StartDate", startDate);
            params.put("EndDate", endDate);
            loadReport("DTRAdjustment", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPayslipMonthly(String employeeCode, Integer periodNo, Date startDate, Date endDate, Boolean preview, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("PayrollNo", employeeCode);
            params.put("Period", periodNo);
            // Alongside the employee code and period number, this report receives the period's
            // start and end dates, plus the company string.
            params.put("PeriodStart", startDate);
            params.put("PeriodEnd", endDate);
            params.put("companyList", LoginInfo.getUser().getAccessableCompaniesString());
            loadReport("PayslipMonthly", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showAccountingReportAll(int periodID, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("periodID", periodID);
            // No CONFI entry is made here, but loadReport adds one, so the template still receives
            // it.
            loadReport("AccountingReportAll", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
    
     public static void showStatutoryPerDepartment(String YearMonth, Boolean confi, EntityManager em) {
        try {
            HashMap params = new HashMap();
            params.put("YearMonth", YearMonth);
            params.put("CONFI", LoginInfo.getUser().isConfi());
            loadReport("StatutoryPerDepartment", params, em);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
}
