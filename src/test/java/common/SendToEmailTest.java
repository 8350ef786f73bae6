/*
 * Runs an in-process SMTPS server with authentication disabled, points the mail settings at it
 * through system properties and sends the payslips of two payrolls from the payroll form. It
 * checks the received mails, the one dialog per payslip and the send check in the summary table.
 * It then stops the server and checks that a failed send reports each payslip and leaves it
 * checked.
 */
package common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import entity.Employee;
import entity.Period;
import entity.Section;
import entity.Shift;

import form.transaction.PayrollEntry;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * Check All then Send Payslips mails each payslip PDF through the SMTPS server of the settings.
 */
public class SendToEmailTest {

    @Test
    public void sendsEachCheckedPayslipToTheEmployee() throws Exception {
        GreenMail mail = new GreenMail(ServerSetupTest.SMTPS).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        // Port 3465 is GreenMail's test port for SMTPS, and ssl.trust lets the client accept the
        // server's certificate.
        System.setProperty("mail.smtps.host", "127.0.0.1");
        System.setProperty("mail.smtps.port", "3465");
        System.setProperty("mail.smtps.ssl.trust", "127.0.0.1");
        try {
            EntityManager em = Db.reset();
            em.getTransaction().begin();
            Section company = Fixtures.section(em, "S1", true);
            Shift day = Fixtures.shift(em);
            Period first = em.find(Period.class, 1);
            Employee daily = Fixtures.employee(em, "E1", 'D', 500, company, day);
            Employee monthly = Fixtures.employee(em, "E2", 'M', 20000, company, day);
            Fixtures.payroll(em, "PR-000001", daily, first, 6000);
            Fixtures.payroll(em, "PR-000002", monthly, first, 10000);
            em.getTransaction().commit();

            PayrollEntry form = Db.open(PayrollEntry::new);
            Db.click(form, "checkAllButton");
            JButton send = Db.find(form, "sendPayslipsButton");
            Db.click(form, "sendPayslipsButton");
            // Checked before any dialog is closed, while the send is still running.
            assertFalse(Db.edt(() -> send.isEnabled()), "no second send while one runs");
            // One message dialog per payslip, each closed in turn.
            assertEquals("Payslip successfully sent.", Db.closeDialog());
            assertEquals("Payslip successfully sent.", Db.closeDialog());
            MimeMessage[] received = mail.getReceivedMessages();
            assertEquals(2, received.length);
            assertEquals("Payslip for 12/15/2026", received[0].getSubject());
            assertEquals("e1@company.test", received[0].getAllRecipients()[0].toString());
            // Body part 1 carries the PDF attachment.
            assertEquals("Payslip.pdf", ((MimeMultipart) received[0].getContent()).getBodyPart(1).getFileName());
            JTable summary = Db.find(form, "summaryTable");
            // Column 4 holds the send check, which a sent payslip loses.
            assertFalse((Boolean) Db.edt(() -> summary.getValueAt(0, 4)));

            // With the server stopped the next send must fail; the loop waits up to 100 × 50 ms,
            // five seconds, for the button to be enabled again.
            mail.stop();
            for (int i = 0; i < 100 && !Db.edt(() -> send.isEnabled()); i++) {
                Thread.sleep(50);
            }
            Db.click(form, "checkAllButton");
            Db.click(form, "sendPayslipsButton");
            assertTrue(Db.closeDialog().startsWith("Payslip not sent"));
            assertTrue(Db.closeDialog().startsWith("Payslip not sent"));
            // A failed payslip stays checked, so it can be sent again.
            assertTrue((Boolean) Db.edt(() -> summary.getValueAt(0, 4)), "still to send");
            Db.edt(() -> form.dispose());
        } finally {
            // Stops the server even when an assertion has failed.
            mail.stop();
        }
    }
}
