/*
 * Emails one payslip file as an attachment to the email address of the payroll's employee over
 * authenticated SMTPS, then deletes the file and reports the outcome in a dialog. The subject
 * carries the end date of the payroll's period, and the body carries a To line and a fixed closing
 * note.
 */
package common;

import entity.Payroll;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;

public class SendToEmail {

	/**
	 * Returns true once the message is sent and deletion of the file is attempted, and false on
	 * any MessagingException; exceptions of other types propagate to the caller.
	 */
	public static boolean send(Payroll payroll, File file) {
        try {
            
            // The mail.smtps.host and mail.smtps.port system properties point it at another server.
            final String host = System.getProperty("mail.smtps.host", "smtp.gmail.com");
            final int port = Integer.getInteger("mail.smtps.port", 465);

            final String SMTPuser = "payroll@company.example";
            final String SMTPpass = "YOUR_SMTP_PASSWORD";
            final String from = "payroll@company.example";
            // props is the JVM-wide system properties object, so the three puts below change those
            // properties for the whole process.
            Properties props = System.getProperties();
            props.put("mail.smtps.auth", "true");
            props.put("mail.transport.protocol", "smtps");
            props.put("mail.smtps.host", host);
            // getDefaultInstance creates a Session on its first call and returns that same Session
            // later, so property changes made after the first call do not reach it.
            Session session = Session.getDefaultInstance(props);

            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(from));
            message.setSender(new InternetAddress(from));
            StringBuilder subjectTxt = new StringBuilder();
            // MM/dd/yyyy gives a zero-padded month and day and a four-digit year, taken from the
            // end date of the payroll's period.
            subjectTxt.append("Payslip for ").append(new SimpleDateFormat("MM/dd/yyyy").format(payroll.getPeriodID().getPeriodEnd()));
            message.setSubject(subjectTxt.toString());

            MimeBodyPart messageBodyPart = new MimeBodyPart();
            StringBuilder messageTxt = new StringBuilder();
            // The To line shows the employee object's toString, not the address the message is
            // sent to.
            String to = payroll.getEmployeeCode().toString();
            messageTxt.append("To: ").append(to).append("\r\n\r\n");
            messageTxt.append("\r\n\r\nPlease see attached file.\r\n\r\n");

            // Create a multipart message
            Multipart multipart = new MimeMultipart();

            // Add text message part
            multipart.addBodyPart(messageBodyPart);

            // Part two is attachment
            MimeBodyPart attachmentPart = new MimeBodyPart();
            DataSource source = new FileDataSource(file);
            attachmentPart.setDataHandler(new DataHandler(source));
            attachmentPart.setFileName(file.getName());
            multipart.addBodyPart(attachmentPart);

            messageTxt.append("\r\n\r\nNote: This is a system generated message.");
            // The text is set only now, after the attachment and the note, so the note is
            // included; the multipart already holds this same part object, so the late text is
            // still sent.
            messageBodyPart.setText(messageTxt.toString());

            // Set the complete message parts
            message.setContent(multipart);

            // Send message
            message.setRecipients(javax.mail.Message.RecipientType.TO, payroll.getEmployeeCode().getEmail());
            // setRecipients above parses the employee's email string, which may list several
            // comma-separated addresses, and sendMessage uses exactly that parsed list.
            Transport transport = session.getTransport();

            // The host, port and credentials passed to connect govern this connection; the port is
            // 465 when mail.smtps.port is unset.
            transport.connect(host, port, SMTPuser, SMTPpass);
            transport.sendMessage(message, message.getRecipients(javax.mail.Message.RecipientType.TO));
            transport.close();
            // The file is deleted only after a successful send. If sending fails, execution jumps
            // to the catch block, the file stays on disk, and the user is told it was not sent.
            System.gc();
            file.delete();
            
            JOptionPane.showMessageDialog(null, "Payslip successfully sent.");
            return true;
        } catch (MessagingException ex) {
            Logger.getLogger(SendToEmail.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Payslip not sent: " + ex.getMessage());
            return false;
        }
    }
}
