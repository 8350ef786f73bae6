/*
 * Builds a window with a read-only punch table and an Upload button. The button lets the user
 * choose a file and calls upload. upload reads every line, turns each readable line into a Dtr and
 * stores them all in one transaction. It then refreshes the table and the count label and lists
 * the unreadable lines in a dialog. A failure while reading or storing rolls back any open
 * transaction and is shown as a message.
 */
package form.transaction;

import entity.Dtr;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.DateRenderer;

/**
 * Reads a punch log into Dtr rows: one punch a line, the employee's ID no. and the date-time
 * "yyyy-MM-dd HH:mm:ss" separated by a tab or a comma (further columns are ignored).
 */
public class LogUpload extends BaseTransaction {

    public LogUpload() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        dtrList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Dtr>());
        dtrTable = new JTable();
        dtrTable.setName("dtrTable");
        uploadButton = new JButton("Upload...");
        uploadButton.setName("uploadButton");
        resultLabel = new JLabel(" ");
        resultLabel.setName("resultLabel");

        // READ binding with non-editable columns: the table only shows the punches just stored.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, dtrList, dtrTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${idNo}"));
        columnBinding.setColumnName("ID No.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        // Shows seconds as well, the same pattern the file's time column is parsed with.
        dtrTable.setDefaultRenderer(Date.class, new DateRenderer("yyyy-MM-dd HH:mm:ss"));

        uploadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                uploadButtonActionPerformed(evt);
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.setName("buttonPanel");
        buttonPanel.add(uploadButton);
        buttonPanel.add(resultLabel);
        JScrollPane scrollPane = new JScrollPane(dtrTable);
        scrollPane.setName("scrollPane");
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private void uploadButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        // Cancelling the chooser does nothing.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                upload(chooser.getSelectedFile());
            } catch (IOException | RuntimeException ex) {
                // An IOException can only come from reading the file, before the transaction
                // begins, which is why the isActive check is needed.
                if (entityManager.getTransaction().isActive()) {
                    entityManager.getTransaction().rollback();
                }
                JOptionPane.showMessageDialog(this, ex.toString());
            }
        }
    }

    /**
     * Stores the punches of the file in one transaction and shows them; names the lines that
     * could not be read (they are not stored) and returns them.
     */
    public List<String> upload(File file) throws IOException {
        List<Dtr> read = new ArrayList<Dtr>();
        List<String> bad = new ArrayList<String>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Not lenient, so a month of 13 or an hour of 25 fails to parse instead of rolling over,
        // and the line is reported.
        format.setLenient(false);
        // ISO-8859-1 maps every byte to a character, so reading never fails on the encoding.
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        for (int i = 0; i < lines.size(); i++) {
            // Splits at each tab and each comma; for example, "A1,x,y" gives three columns, of
            // which only the first two are used.
            String[] columns = lines.get(i).split("[\t,]");
            Date date = null;
            try {
                // A line is unreadable when it has fewer than two columns, an empty ID, or a date
                // part that does not parse.
                date = columns.length < 2 || columns[0].trim().isEmpty() ? null : format.parse(columns[1].trim());
            } catch (ParseException ex) {
            }
            // A ParseException leaves date null, so the line falls through to the bad-line check.
            if (date != null) {
                Dtr dtr = new Dtr();
                dtr.setIdNo(columns[0].trim());
                dtr.setDate(date);
                read.add(dtr);
            } else if (!lines.get(i).trim().isEmpty()) {
                // i + 1 numbers lines from 1, as an editor shows them.
                bad.add("line " + (i + 1) + ": " + lines.get(i));
            }
        }
        // Storing starts only after the whole file is parsed, so a file that cannot be read stores
        // nothing, and all readable lines go in one commit.
        entityManager.getTransaction().begin();
        for (Dtr dtr : read) {
            entityManager.persist(dtr);
        }
        entityManager.getTransaction().commit();
        // The list is refilled in place because the table binding holds this list object.
        dtrList.clear();
        dtrList.addAll(read);
        resultLabel.setText(read.size() + " punches stored, " + bad.size() + " lines not read.");
        if (!bad.isEmpty()) {
            JOptionPane.showMessageDialog(this, "These lines could not be read and were not stored:\n" + String.join("\n", bad));
        }
        // Empty when every non-blank line was read.
        return bad;
    }

    private BindingGroup bindingGroup;
    private List<Dtr> dtrList;
    private JTable dtrTable;
    private EntityManager entityManager;
    private JLabel resultLabel;
    private JButton uploadButton;
}
