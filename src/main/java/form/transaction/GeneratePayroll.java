/*
 * Builds a window with a read-only payroll table and a Generate button that makes the current
 * period's missing payrolls. The button calls generate. generate selects the active employees
 * whose section is among the user's accessible companies and who have no payroll for the period,
 * makes one payroll for each, and runs PayrollProcessing on it. It commits everything in one
 * transaction and then shows the payrolls made. On a runtime failure the handler rolls back,
 * clears the entity manager and shows the exception in a dialog.
 */
package form.transaction;

import common.LoginInfo;
import common.PayrollProcessing;
import common.Variables;

import entity.Employee;
import entity.Payroll;
import entity.Payrollhours;
import entity.Period;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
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

import renderer.AmountRenderer;

/**
 * Makes the payroll of the current period for every active employee of the user's companies who
 * has none yet, and shows the payrolls made.
 */
public class GeneratePayroll extends BaseTransaction {

    /**
     * One instance serves every payroll of every generate call.
     */
    PayrollProcessing payrollProcessing = new PayrollProcessing();

    public GeneratePayroll() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        payrollList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Payroll>());
        payrollTable = new JTable();
        payrollTable.setName("payrollTable");
        generateButton = new JButton("Generate");
        generateButton.setName("generateButton");
        // At design time the label leaves the period out; otherwise it shows the current period's
        // text form.
        resultLabel = new JLabel("Period: " + (Beans.isDesignTime() ? "" : Variables.getCurrentPeriod()));
        resultLabel.setName("resultLabel");

        // READ binding, with each column also set not editable: the table only shows what generate
        // made and never writes back.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, payrollList, payrollTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${payrollNo}"));
        columnBinding.setColumnName("Payroll No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${net}"));
        columnBinding.setColumnName("Net");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        payrollTable.setDefaultRenderer(Double.class, new AmountRenderer());

        generateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.setName("buttonPanel");
        buttonPanel.add(generateButton);
        buttonPanel.add(resultLabel);
        JScrollPane scrollPane = new JScrollPane(payrollTable);
        scrollPane.setName("scrollPane");
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private void generateButtonActionPerformed(ActionEvent evt) {
        try {
            generate();
        } catch (RuntimeException ex) {
            // A failure before begin or after commit leaves no active transaction, and rollback on
            // an inactive one would throw, so it is tried only when one is active.
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            // Clearing detaches every managed entity, including payrolls persisted before the
            // failure, so a later run reads fresh rows.
            entityManager.clear();
            JOptionPane.showMessageDialog(this, ex.toString());
        }
    }

    /**
     * Makes and stores, in one transaction, the payrolls of the current period that are missing;
     * returns how many were made.
     */
    public int generate() {
        // The period is loaded through this entity manager so that it is managed when used as a
        // query parameter and on the new payrolls; a current period is required.
        Period period = entityManager.find(Period.class, Variables.getCurrentPeriod().getPeriodID());
        // With no accessible companies, the query and its IN over an empty collection are skipped,
        // and zero payrolls are made. NOT EXISTS makes a second run for the same period skip
        // employees already done, so after a full run it returns 0.
        List<Employee> employees = LoginInfo.getUser().getAccessableCompanies().isEmpty() ? new ArrayList<Employee>()
                : entityManager.createQuery("SELECT e FROM Employee e WHERE e.status = :status AND e.sectionCode IN :sections"
                        + " AND NOT EXISTS (SELECT p FROM Payroll p WHERE p.employeeCode = e AND p.periodID = :period)")
                .setParameter("status", 'A').setParameter("sections", LoginInfo.getUser().getAccessableCompanies())
                .setParameter("period", period).getResultList();
        List<Payroll> made = new ArrayList<Payroll>();
        // Every payroll of a run is stored in this one transaction, so with the handler's rollback
        // a single failure stores none of them.
        entityManager.getTransaction().begin();
        for (Employee employee : employees) {
            Payroll payroll = new Payroll();
            // The period first: setEmployeeCode reads it to find the previous payroll.
            payroll.setPeriodID(period);
            payroll.setEmployeeCode(employee);
            payroll.setPayrollNo(generateSeries("PR-"));
            // Stored first: the day rows and lines added below are stored through it, also when a
            // query of the processing flushes.
            entityManager.persist(payroll);
            // The employee's in-memory payroll list is kept in step with the stored payroll.
            employee.getPayrollList().add(payroll);
            List<Payrollhours> hours = payroll.getPayrollhoursList();
            // generateHours and loadOthers both fill the payroll's own hours list; recomputeHours
            // and reassignLoans are called only after both.
            payrollProcessing.generateHours(payroll, entityManager, hours);
            payrollProcessing.loadOthers(payroll, entityManager, hours);
            payroll.recomputeHours();
            employee.reassignLoans();
            made.add(payroll);
        }
        // The table and the label change only after commit, so a failed run leaves the previous
        // display in place.
        entityManager.getTransaction().commit();
        payrollList.clear();
        payrollList.addAll(made);
        resultLabel.setText(made.size() + " payroll(s) made for period " + period + ".");
        return made.size();
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private JButton generateButton;
    private List<Payroll> payrollList;
    private JTable payrollTable;
    private JLabel resultLabel;
}
