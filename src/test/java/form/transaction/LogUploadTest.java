/*
 * Checks loading punches from a text file. The file holds a tab-separated line, an empty line, a
 * comma-separated line with an extra field and a line with month 13. Upload must name the
 * unreadable line in a dialog, show two rows and store two Dtr rows. The comma line must keep its
 * exact time.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Dtr;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Arrays;

import javax.persistence.EntityManager;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Log Upload window: the readable punches are stored and shown, the others named.
 */
public class LogUploadTest {

    @Test
    public void punchesAreStoredAndBadLinesNamed() throws Exception {
        Db.reset();
        File file = File.createTempFile("punches", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList("101\t2026-12-01 08:00:00", "", "102,2026-12-01 17:05:00,device 1", "103\t2026-13-01 08:00"));
        LogUpload form = Db.open(LogUpload::new);
        // Upload runs later on the event thread because the test must close its dialog meanwhile;
        // the IOException is wrapped since the Runnable cannot throw it.
        SwingUtilities.invokeLater(() -> {
            try {
                form.upload(file);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        });
        // Waits for the dialog, closes it and returns its text.
        String message = Db.closeDialog();
        assertTrue(message.contains("line 4: 103\t2026-13-01 08:00"), message);
        assertEquals(2, (int) Db.edt(() -> ((JTable) Db.find(form, "dtrTable")).getRowCount()));
        Db.edt(() -> form.dispose());

        EntityManager check = Db.entityManager();
        Dtr stored = check.createQuery("SELECT d FROM Dtr d WHERE d.idNo = :id", Dtr.class).setParameter("id", "102").getSingleResult();
        // The comma-separated line must be stored at the same instant as its written time.
        assertEquals(Timestamp.valueOf("2026-12-01 17:05:00").getTime(), stored.getDate().getTime());
        assertEquals(2L, check.createQuery("SELECT COUNT(d) FROM Dtr d").getSingleResult());
    }
}
