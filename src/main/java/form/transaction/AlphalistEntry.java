/*
 * Builds a Swing form for loading, editing and saving per-employee alphalist rows over a chosen
 * pair of periods. A generate button records an adjustment type code, clears the table and fills
 * it with one row per employee of status 'A'. Each row reuses a stored row for the same employee
 * and periods, or is built new. Edits flow back into the rows through a read-write table binding.
 * Save merges every row in one transaction, creates or updates a payroll adjustment for each,
 * recomputes that payroll's net and empties the table, so it has nothing to do until a generate
 * button has run.
 */
package form.transaction;

import editor.DoubleEditor;

import entity.Adjustment;
import entity.Adjustmenttype;
import entity.Alphalist;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;
import entity.Period;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;
import renderer.DateRenderer;

/**
 * One entity manager, created in initComponents, serves the loader queries and the save
 * transaction alike.
 */
public class AlphalistEntry extends BaseTransaction {

    /**
     * Set to a fixed type code by whichever generate button ran last, and read by save to find,
     * create or zero adjustments of that type; it stays null until a generate button runs.
     */
    String adjustmentTypeCode;
    /**
     * Rows shown in the table; the READ_WRITE binding writes cell edits straight into these
     * Alphalist objects, and both the generate handlers and save clear it.
     */
    private List<Alphalist> alphalistList;
    private AmountRenderer amountRenderer;
    private JTable alphalistTable;
    private DateRenderer dateRenderer;
    private EntityManager entityManager;
    private JButton generate13thButton;
    private JButton generate14thButton;
    private BaseLookup periodEndField;
    private BaseLookup periodStartField;
    private JScrollPane jScrollPane2;
    private JButton saveButton;
    private JLabel jLabel1;
    private JLabel jLabel2;

    /**
     * setBaseEntityManager must follow initComponents, because the entity manager is only created
     * there and the field is null before it. Hiding the 14th-month button leaves the 13th-month
     * loader as the only one reachable from the form.
     */
    public AlphalistEntry() {
        super();
        initComponents();
        setBaseEntityManager(entityManager);
        generate14thButton.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time the list is an immutable empty list and no entity manager is created, so
        // no persistence unit is opened; at run time the list is observable so the table binding
        // sees each add and clear.
        alphalistList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Alphalist>());
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        amountRenderer = new AmountRenderer();
        dateRenderer = new DateRenderer();
        generate14thButton = new JButton();
        jLabel1 = new JLabel();
        periodStartField = new BaseLookup();
        periodEndField = new BaseLookup();
        jLabel2 = new JLabel();
        jScrollPane2 = new JScrollPane();
        alphalistTable = new JTable();
        saveButton = new JButton();
        generate13thButton = new JButton();

        amountRenderer.setText("amountRenderer1");

        dateRenderer.setText("dateRenderer1");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        generate14thButton.setText("Generate / Load 14th Month");
        generate14thButton.setName("generate14thButton");
        generate14thButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generate14thButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Period:");

        periodStartField.setLookupType(BaseLookup.LookupType.Period);
        periodStartField.setName("periodStartField");

        periodEndField.setLookupType(BaseLookup.LookupType.Period);
        periodEndField.setName("periodEndField");

        jLabel2.setText("to");

        alphalistTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        alphalistTable.setName("alphalistTable");

        // The two name columns are made read-only, so only Total Pay and the column titled 13th
        // Month can be edited. That second column shows the fourteenthMonth property, which is the
        // value save writes into adjustments.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, alphalistList, alphalistTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode.lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode.firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${grossIncome}"));
        columnBinding.setColumnName("Total Pay");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${fourteenthMonth}"));
        columnBinding.setColumnName("13th Month");
        columnBinding.setColumnClass(Double.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(alphalistTable);
        // Columns 2 and 3 are Total Pay and 13th Month; they get a DoubleEditor with the #,##0.00
        // pattern and the shared amount renderer. The guard skips this when the binding produced
        // no columns.
        if (alphalistTable.getColumnModel().getColumnCount() > 0) {
            alphalistTable.getColumnModel().getColumn(2).setCellEditor(new DoubleEditor("#,##0.00"));
            alphalistTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            alphalistTable.getColumnModel().getColumn(3).setCellEditor(new DoubleEditor("#,##0.00"));
            alphalistTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
        }

        saveButton.setText("Save");
        saveButton.setName("saveButton");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        generate13thButton.setText("Generate / Load 13th Month");
        generate13thButton.setName("generate13thButton");
        generate13thButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generate13thButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(generate13thButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(generate14thButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 212, Short.MAX_VALUE)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(periodStartField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(periodEndField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane2))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(generate14thButton)
                        .addComponent(jLabel1)
                        .addComponent(saveButton)
                        .addComponent(generate13thButton))
                    .addComponent(periodStartField, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(periodEndField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2))
                .addGap(0, 0, 0))
        );

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel2, periodEndField});

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Follows the same steps as the 13th-month loader and differs only in the type code it records
     * for save.
     */
    private void generate14thButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generate14thButtonActionPerformed
        adjustmentTypeCode = "A-0047";
        // Clearing first drops any unsaved edits in the table, even when the periods turn out to
        // be unset.
        alphalistList.clear();
        // Only employees with status 'A' are listed, and ordering by last then first name sets the
        // row order of the table.
        Query query = entityManager.createQuery("SELECT e FROM Employee e WHERE e.status = 'A' ORDER BY e.lastName, e.firstName");
        List<Employee> list = query.getResultList();
        Period periodStart = (Period) periodStartField.getEntity();
        Period periodEnd = (Period) periodEndField.getEntity();
        // One query is reused for every employee, with its three parameters rebound on each pass.
        Query alphalistQuery = entityManager.createQuery("SELECT a FROM Alphalist a WHERE a.employeeCode = :employee AND a.periodStart = :start AND a.periodEnd = :end");
        // With either period unset the table stays empty, since the list was already cleared
        // above.
        if (periodStart != null && periodEnd != null) {
            for (Employee employee : list) {
                alphalistQuery.setParameter("employee", employee);
                alphalistQuery.setParameter("start", periodStart);
                alphalistQuery.setParameter("end", periodEnd);
                List<Alphalist> tempList = alphalistQuery.getResultList();
                // With no stored row for this employee and period pair, a new unsaved Alphalist is
                // built with false as its last argument. Otherwise the first stored match is
                // reused and any further matches are ignored.
                if (tempList.isEmpty()) {
                    alphalistList.add(new Alphalist(employee, periodStart, periodEnd, false));
                } else {
                    alphalistList.add(tempList.get(0));
                }
            }
        }
    }//GEN-LAST:event_generate14thButtonActionPerformed

    /**
     * Writes the table back to the database and attaches each row's fourteenthMonth amount to a
     * payroll through adjustments of the type chosen by the last generate button.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        // Every merge, persist and amount change for all rows happens in this one transaction and
        // is written at commit.
        entityManager.getTransaction().begin();
        for (Alphalist alphalist : alphalistList) {
            // Every row is merged first, whether it came from the database or was newly built by a
            // generate button, and the managed row is the one linked to its adjustment.
            alphalist = entityManager.merge(alphalist);
            // A row with no adjustment gets a new one linked here; a row that already has one only
            // has its amounts updated in the else branch.
            if (alphalist.getAdjustmentID() == null) {
                Adjustment adjustment = new Adjustment();
                Employeeadjustment employeeadjustment = null;
                // Uses the employee's first standing adjustment of the current type code. If there
                // is none, one is created, persisted and added to the employee's in-memory list so
                // that list matches what is stored.
                for (Employeeadjustment temp : alphalist.getEmployeeCode().getEmployeeadjustmentList()) {
                    if (temp.getAdjustmentTypeCode().getAdjustmentTypeCode().equals(adjustmentTypeCode)) {
                        employeeadjustment = temp;
                        break;
                    }
                }
                if (employeeadjustment == null) {
                    employeeadjustment = new Employeeadjustment();
                    employeeadjustment.setEmployeeCode(alphalist.getEmployeeCode());
                    employeeadjustment.setAdjustmentTypeCode(entityManager.find(Adjustmenttype.class, adjustmentTypeCode));
                    entityManager.persist(employeeadjustment);
                    alphalist.getEmployeeCode().getEmployeeadjustmentList().add(employeeadjustment);
                }
                // the adjustment goes into the payroll of the period right after the end period
                Payroll payroll = null;
                // Example: if the end period's ID is 24, the payroll whose period ID is 25 is
                // chosen. Without such a payroll nothing is linked and the new Adjustment is never
                // persisted, so the row is stored without an adjustment and a later save tries
                // again.
                for (Payroll temp : alphalist.getEmployeeCode().getPayrollList()) {
                    if (temp.getPeriodID().getPeriodID() == alphalist.getPeriodEnd().getPeriodID() + 1) {
                        payroll = temp;
                        break;
                    }
                }
                if (payroll != null) {

                    // Adjustments of the same type already in that payroll are zeroed rather than
                    // removed, so only the new one carries an amount of this type.
                    for (Adjustment temp : payroll.getAdjustmentList()) {
                        if (temp.getEmployeeAdjustmentID().getAdjustmentTypeCode().getAdjustmentTypeCode().equals(adjustmentTypeCode)) {
                            temp.setAmount(0d);
                        }
                    }

                    // The adjustment is persisted before its payroll and employee-adjustment links
                    // are set; those links are still stored at commit because it is managed by
                    // then.
                    alphalist.setAdjustmentID(adjustment);
                    entityManager.persist(adjustment);
                    adjustment.setPayrollNo(payroll);
                    payroll.getAdjustmentList().add(adjustment);
                    adjustment.setEmployeeAdjustmentID(employeeadjustment);
                    // The payroll adjustment and the standing employee adjustment both take the
                    // row's fourteenthMonth value, and recomputeNet then refreshes the payroll's
                    // net with it.
                    adjustment.setAmount(alphalist.getFourteenthMonth());
                    employeeadjustment.setAmount(alphalist.getFourteenthMonth());
                    payroll.recomputeNet();
                }
            } else {
                // For a row already linked, the payroll comes from the stored adjustment rather
                // than from a new search by period.
                Payroll payroll = alphalist.getAdjustmentID().getPayrollNo();
                alphalist.getAdjustmentID().getEmployeeAdjustmentID().setAmount(alphalist.getFourteenthMonth());
                alphalist.getAdjustmentID().setAmount(alphalist.getFourteenthMonth());
                payroll.recomputeNet();
            }
        }
        // The table is emptied before commit, so if commit fails the edited rows are no longer
        // shown.
        alphalistList.clear();
        entityManager.getTransaction().commit();
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * Loader behind the visible button; apart from recording its own type code it matches the
     * 14th-month handler step for step.
     */
    private void generate13thButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generate13thButtonActionPerformed
        adjustmentTypeCode = "A-0029";
        // Any edits not yet saved are discarded here before reloading.
        alphalistList.clear();
        Query query = entityManager.createQuery("SELECT e FROM Employee e WHERE e.status = 'A' ORDER BY e.lastName, e.firstName");
        List<Employee> list = query.getResultList();
        Period periodStart = (Period) periodStartField.getEntity();
        Period periodEnd = (Period) periodEndField.getEntity();
        Query alphalistQuery = entityManager.createQuery("SELECT a FROM Alphalist a WHERE a.employeeCode = :employee AND a.periodStart = :start AND a.periodEnd = :end");
        // Both periods must be chosen in the lookups, or the table is left empty.
        if (periodStart != null && periodEnd != null) {
            for (Employee employee : list) {
                alphalistQuery.setParameter("employee", employee);
                alphalistQuery.setParameter("start", periodStart);
                alphalistQuery.setParameter("end", periodEnd);
                List<Alphalist> tempList = alphalistQuery.getResultList();
                // A stored row for the same employee and periods is reused, so loading again shows
                // saved amounts instead of a fresh row.
                if (tempList.isEmpty()) {
                    alphalistList.add(new Alphalist(employee, periodStart, periodEnd, false));
                } else {
                    alphalistList.add(tempList.get(0));
                }
            }
        }
    }//GEN-LAST:event_generate13thButtonActionPerformed
    /**
     * Created at the start of initComponents and holds the table binding.
     */
    private BindingGroup bindingGroup;
}
