/*
 * Builds a two-pane Swing form for payroll records: the left pane filters payrolls by company,
 * branch, employee and period into a summary table, and the right pane shows the selected
 * payroll's amounts, day counts and day-by-day hour rows. Detail fields are beansbinding bindings
 * on the summary table's selected element, so they follow the selection and write edits back to
 * that Payroll, and several show values derived by EL expressions. Selecting a summary row refills
 * a shared day-row list from that payroll, and the buttons pass the payroll, that list and the
 * form's one EntityManager to PayrollProcessing, ReportLoader or an adjustment dialog. Add, edit,
 * save, delete and filter are overrides of BaseTransaction hooks, and every form-state change
 * re-runs the day-column state. A SwingWorker passes each payroll ticked in the Send column, with
 * a generated PDF payslip, to SendToEmail.
 */
package form.transaction;

import common.LoginInfo;
import common.PayrollProcessing;
import common.ReportLoader;
import common.SendToEmail;
import common.Variables;

import control.ExcelAdapter;

import converter.DoubleConverter;

import editor.DateTimeEditor;
import editor.TimeDoubleEditor;
import editor.TimeDoubleEditorDefaultZero;
import editor.TimeEditor;

import entity.Branch;
import entity.Employee;
import entity.Payroll;
import entity.Payrollhours;
import entity.Shift;

import form.BaseForm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseDialog;
import lookup.BaseLookup;

import net.sf.jasperreports.engine.JRException;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.AdjustmentPanel;

import renderer.DayOfWeekRenderer;
import renderer.LightGrayRenderer;
import renderer.PayrollDateRenderer;
import renderer.TimeRenderer;

/**
 * This class defines the Payroll Entry GUI.
 */
public class PayrollEntry extends BaseTransaction {

    /**
     * One renderer instance is shared by the In1, Out1, In2, Out2, Approved, Early OT and ND
     * columns of the day table; Total, Late, Overbreak, Undertime and Overtime get their own
     * colored TimeRenderer instances instead.
     */
    TimeRenderer timeRenderer = new TimeRenderer();
    TimeEditor timeEditor = new TimeEditor();
    /**
     * A single editor instance, built with new Date(0), serves all four In and Out columns
     * (indexes 3 to 6), so any change to this object affects every clock-time column at once.
     */
    DateTimeEditor dateTimeEditor = new DateTimeEditor(new Date(0));
    /**
     * Shared converter for the sss, philhealth, pagibig, tax and net bindings; the rate-per-day
     * binding builds its own DoubleConverter, and the other amount and count fields bind without a
     * converter.
     */
    DoubleConverter doubleConverter = new DoubleConverter();
    /**
     * One PayrollProcessing instance serves the Generate Hours, Reload, Assume Present and edit
     * actions; each call receives the entity manager and, where it needs it, the bound day-row
     * list as arguments rather than reading them from this form.
     */
    PayrollProcessing payrollProcessing = new PayrollProcessing();
    
    /**
     * Creates new form PayrollEntry
     */
    public PayrollEntry() {
        // initComponents must run first: it creates every component, list and the entity manager
        // that the setBase and addBaseEditableAlways calls below hand to the base class; run
        // before it, those calls would pass null fields.
        initComponents();
        
        // Base Form
        setBaseFilterButton(filterButton);
        // These registrations give the base form the same table, observable list, entity class,
        // entity manager and binding group built in initComponents, so any replacement of one of
        // them must be made in both places.
        setBaseTable(summaryTable);
        setBaseList(payrollList);
        setBaseClass(Payroll.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        // The five action buttons are handed to the base form instead of being wired here; none of
        // save, edit, add, cancel or delete gets a listener in initComponents.
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);
        setBaseDeleteButton(deleteButton);
        
        // Editable Fields
        addBaseEditableAlways(employeeCodeField);
        // The amount fields listed here are created with setEnabled(false) in initComponents;
        // their enabling is left to the base form, which receives them, employeeCodeField, the
        // four include check boxes and three action buttons through addBaseEditableAlways.
        addBaseEditableAlways(ratePerDayField);
        addBaseEditableAlways(sssField);
        addBaseEditableAlways(philhealthField);
        addBaseEditableAlways(pagibigField);
        addBaseEditableAlways(taxField);
        addBaseEditableAlways(sssIncludeField);
        addBaseEditableAlways(philhealthIncludeField);
        addBaseEditableAlways(pagibigIncludeField);
        addBaseEditableAlways(taxIncludeField);
        addBaseEditableAlways(loadOthersButton);
        addBaseEditableAlways(generateHoursButton);
        addBaseEditableAlways(assumePresentButton);
        
        // The Send button keeps its place in the button row of the layout but is hidden from the
        // start.
        sendButton.setVisible(false);
        
        // LoginInfo receives this form's entity manager, so code reading it through LoginInfo
        // works in the same persistence context as this form.
        LoginInfo.setEntityManager(entityManager);
        
        // Excel Adapter
        new ExcelAdapter(payrollhoursTable);
        
        // Visual Defaults
        periodFilter.setText(Variables.getSettings().getCurrentPeriod().getPeriodID().toString());
    }
    
    /**
     * Builds everything in a fixed order: entity manager and queries first, then the lists the
     * table bindings need, then each widget with its binding, then the two panel layouts, and last
     * bindingGroup.bind() and pack().
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The group collects every binding below; the detail bindings take effect only when
        // bindingGroup.bind() runs near the end, while the two table bindings are bound on their
        // own as soon as their columns are added.
        bindingGroup = new BindingGroup();
        
        // Under a GUI builder at design time no database is touched and the lists stay empty; at
        // run time a new EntityManagerFactory is created for the persistence unit "PU" and its
        // EntityManager becomes the one this form uses everywhere.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 matches no row, so this query only yields an empty starting list;
        // performFilter later replaces payrollQuery with the real filtered query.
        payrollQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Payroll p WHERE 0 = 1");
        // Wrapping the result in an observable list lets the summary table binding see later clear
        // and addAll calls; the list instance is kept for the form's life, which is why
        // performFilter empties and refills it instead of assigning a new list.
        payrollList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(payrollQuery.getResultList());
        payrollhoursQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Payrollhours p WHERE 0 = 1");
        // Same empty start for the day rows; rowSelectionChanged fills this list from the selected
        // payroll and empties it when the selection goes away.
        payrollhoursList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(payrollhoursQuery.getResultList());
        // The combo is created before its items exist; the combo binding below fills it from
        // shiftList, and it later becomes the cell editor of the Shift column.
        shiftCodeCombo = new JComboBox<Shift>();
        shiftQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Shift s");
        // Unlike the other two lists, shifts are loaded once here as a plain result list, not an
        // observable one, so the combo offers the shifts that existed when the form opened.
        shiftList = Beans.isDesignTime() ? Collections.emptyList() : shiftQuery.getResultList();
        jSplitPane1 = new JSplitPane();
        jPanel2 = new JPanel();
        jLabel14 = new JLabel();
        branchCodeFilter = new BaseLookup();
        employeeCodeFilter = new BaseLookup();
        jLabel6 = new JLabel();
        filterButton = new JButton();
        jLabel17 = new JLabel();
        periodFilter = new JTextField();
        jScrollPane1 = new JScrollPane();
        summaryTable = new JTable();
        checkAllButton = new JButton();
        sendPayslipsButton = new JButton();
        companyFilter = new BaseLookup();
        jLabel28 = new JLabel();
        jPanel1 = new JPanel();
        saveButton = new JButton();
        editButton = new JButton();
        addButton = new JButton();
        cancelButton = new JButton();
        jLabel7 = new JLabel();
        employeeCodeField = new BaseLookup();
        printButton = new JButton();
        jScrollPane3 = new JScrollPane();
        payrollhoursTable = new JTable();
        generateHoursButton = new JButton();
        ratePerDayField = new JFormattedTextField();
        jLabel1 = new JLabel();
        sssField = new JFormattedTextField();
        jLabel4 = new JLabel();
        totalWagesField = new JFormattedTextField();
        jLabel8 = new JLabel();
        philhealthField = new JFormattedTextField();
        jLabel10 = new JLabel();
        pagibigField = new JFormattedTextField();
        jLabel21 = new JLabel();
        colaField = new JFormattedTextField();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        taxField = new JFormattedTextField();
        netField = new JFormattedTextField();
        jLabel27 = new JLabel();
        sssIncludeField = new JCheckBox();
        philhealthIncludeField = new JCheckBox();
        pagibigIncludeField = new JCheckBox();
        taxIncludeField = new JCheckBox();
        loadOthersButton = new JButton();
        adjustmentsButton = new JButton();
        daysAttendedField = new JFormattedTextField();
        jLabel9 = new JLabel();
        assumePresentButton = new JButton();
        deleteButton = new JButton();
        totalDaysField = new JFormattedTextField();
        jLabel15 = new JLabel();
        leavesField = new JFormattedTextField();
        jLabel16 = new JLabel();
        absencesField = new JFormattedTextField();
        jLabel18 = new JLabel();
        holidaysField = new JFormattedTextField();
        jLabel19 = new JLabel();
        lateAmountField = new JFormattedTextField();
        jLabel2 = new JLabel();
        lateHoursField = new JFormattedTextField();
        overbreakAmountField = new JFormattedTextField();
        overbreakHoursField = new JFormattedTextField();
        jLabel5 = new JLabel();
        undertimeAmountField = new JFormattedTextField();
        undertimeHoursField = new JFormattedTextField();
        jLabel11 = new JLabel();
        regularOTAmountField = new JFormattedTextField();
        regularOTHoursField = new JFormattedTextField();
        jLabel12 = new JLabel();
        holidayOTAmountField = new JFormattedTextField();
        holidayOTHoursField = new JFormattedTextField();
        jLabel13 = new JLabel();
        monthlyRateField = new JFormattedTextField();
        jLabel20 = new JLabel();
        fromDateField = new JFormattedTextField();
        toDateField = new JFormattedTextField();
        jLabel24 = new JLabel();
        jLabel26 = new JLabel();
        jLabel25 = new JLabel();
        allowanceField = new JFormattedTextField();
        sendButton = new JButton();

        shiftCodeCombo.setName("shiftCodeCombo");
        // The READ_WRITE combo binding makes each Shift entity an item, so choosing one in a Shift
        // cell returns that Shift entity as the cell value.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, shiftList, shiftCodeCombo, "shiftCodeComboElements");
        jComboBoxBinding.setSourceNullValue(null);
        jComboBoxBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jComboBoxBinding);

        // The left filter pane starts 400 pixels wide; the right pane takes the rest of the split.
        jSplitPane1.setDividerLocation(400);
        jSplitPane1.setName("jSplitPane1"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setPreferredSize(new Dimension(550, 661));

        jLabel14.setText("Employee:");
        jLabel14.setName("jLabel14"); // NOI18N

        // Each BaseLookup is told which entity type it looks up; performFilter reads its
        // getEntity(), and null there means no clause for that filter.
        branchCodeFilter.setLookupType(BaseLookup.LookupType.Branch);
        branchCodeFilter.setName("branchCodeFilter"); // NOI18N

        // The filter lookup gets a null filter, whereas the detail lookup employeeCodeField
        // receives the current period ID as text in performAdd.
        employeeCodeFilter.setFilter(null);
        employeeCodeFilter.setLookupType(BaseLookup.LookupType.Employee);
        employeeCodeFilter.setName("employeeCodeFilter"); // NOI18N

        jLabel6.setText("Branch:");
        jLabel6.setName("jLabel6"); // NOI18N

        // The mnemonic L triggers Load; the base form owns this button's action through
        // setBaseFilterButton, and its filtering ends in performFilter.
        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N

        jLabel17.setText("Period:");
        jLabel17.setName("jLabel17"); // NOI18N

        periodFilter.setName("periodFilter"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Clicking a header sorts the summary rows, so a view row number can differ from the
        // position of the same payroll in payrollList.
        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable"); // NOI18N

        // Columns come out in the order they are added: 0 Prd, 1 Payroll No, 2 Branch, 3 Employee,
        // 4 Send; the width settings below depend on these indexes.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, payrollList, summaryTable, "summaryTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${periodID.periodID}"));
        columnBinding.setColumnName("Prd");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payrollNo}"));
        columnBinding.setColumnName("Payroll No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeCode.branchCode}"));
        columnBinding.setColumnName("Branch");
        columnBinding.setColumnClass(Branch.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(Employee.class);
        columnBinding.setEditable(false);
        // Send is the only summary column not marked read-only, so its check box writes straight
        // to Payroll.include, the flag that the payslip task reads and then sets from the send
        // result.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${include}"));
        columnBinding.setColumnName("Send");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);
        // Bound at once so the summary table's column model is built before the width settings
        // that follow.
        jTableBinding.bind();
        jScrollPane1.setViewportView(summaryTable);
        // The guard skips the width settings if no columns were created; with the five bound
        // columns, Prd and Send are capped at 40 pixels and Payroll No at 80.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setMaxWidth(40);
            summaryTable.getColumnModel().getColumn(1).setMaxWidth(80);
            summaryTable.getColumnModel().getColumn(4).setMaxWidth(40);
        }

        checkAllButton.setText("Check All");
        checkAllButton.setName("checkAllButton"); // NOI18N
        checkAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkAllButtonActionPerformed(evt);
            }
        });

        sendPayslipsButton.setText("Send Payslips");
        sendPayslipsButton.setName("sendPayslipsButton"); // NOI18N
        sendPayslipsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sendPayslipsButtonActionPerformed(evt);
            }
        });

        // The Company lookup searches sections, and performFilter compares its entity with
        // employeeCode.sectionCode.
        companyFilter.setLookupType(BaseLookup.LookupType.Section);
        companyFilter.setName("companyFilter"); // NOI18N

        jLabel28.setText("Company:");
        jLabel28.setName("jLabel28"); // NOI18N

        // Left pane: labels in a right-aligned column beside the company, branch, employee and
        // period filters, the Load button next to the period, then the Check All and Send Payslips
        // pair, with the summary table taking the remaining height.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(checkAllButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(sendPayslipsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(jLabel14)
                                        .addComponent(jLabel6)
                                        .addComponent(jLabel17)
                                        .addComponent(jLabel28))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(companyFilter, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                            .addComponent(periodFilter)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(filterButton, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(branchCodeFilter, GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)
                                        .addComponent(employeeCodeFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                            .addContainerGap())))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(companyFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel28))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel6)
                        .addComponent(branchCodeFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel14)
                        .addComponent(employeeCodeFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(periodFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(filterButton))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(checkAllButton)
                        .addComponent(sendPayslipsButton))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                    .addContainerGap())
        );
        // Gives the branch lookup and its label one height; the next call does the same for the
        // employee lookup and its label.
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {branchCodeFilter, jLabel6});
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {employeeCodeFilter, jLabel14});

        jSplitPane1.setLeftComponent(jPanel2);

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new Dimension(764, 600));

        // Save, Edit and Add get the mnemonics S, E and A; Cancel and Delete are created without
        // one.
        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("Employee:");
        jLabel7.setName("jLabel7"); // NOI18N

        // Starts disabled like the other detail fields and is one of the components passed to
        // addBaseEditableAlways in the constructor.
        employeeCodeField.setEnabled(false);
        employeeCodeField.setLookupType(BaseLookup.LookupType.Employee);
        employeeCodeField.setName("employeeCodeField"); // NOI18N

        // Shows the selected payroll's employee; because the binding is READ_WRITE, picking an
        // employee in this lookup sets employeeCode on the selected Payroll.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.employeeCode}"), employeeCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeCodeFieldEntity");
        // Every detail binding below repeats this pattern: when no summary row is selected the
        // source cannot be read, and the field shows empty, or unticked for the four include check
        // boxes.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        payrollhoursTable.setName("payrollhoursTable"); // NOI18N
        payrollhoursTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Nineteen columns, indexes 0 to 18 in the order added: Date, Day, Shift, In1, Out1, In2,
        // Out2, Total, Late, Overbreak, Undertime, Overtime, Approved, Early OT, Legal, Special,
        // Leave, Half, ND; editors and renderers below address them by these indexes.
        jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, payrollhoursList, payrollhoursTable, "payrollhoursTableElements");
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payrollDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        // Day binds the same payrollDate as Date; only the renderer differs, DayOfWeekRenderer on
        // column 1 against PayrollDateRenderer on column 0.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payrollDate}"));
        columnBinding.setColumnName("Day");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        // Every column of this table is bound read-only; updateColumnState later passes header
        // names such as Shift, In1 and ND to enableColumn when the form state changes.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${shiftCode}"));
        columnBinding.setColumnName("Shift");
        columnBinding.setColumnClass(entity.Shift.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${in1}"));
        columnBinding.setColumnName("In1");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${out1}"));
        columnBinding.setColumnName("Out1");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${in2}"));
        columnBinding.setColumnName("In2");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${out2}"));
        columnBinding.setColumnName("Out2");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${total}"));
        columnBinding.setColumnName("Total");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${late}"));
        columnBinding.setColumnName("Late");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${overbreak}"));
        columnBinding.setColumnName("Overbreak");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${undertime}"));
        columnBinding.setColumnName("Undertime");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Overtime shows overtimeActual, while Approved and Early OT bind overtimeApproved and
        // overtimeApprovedEarly, the two overtime columns that get editors below.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${overtimeActual}"));
        columnBinding.setColumnName("Overtime");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${overtimeApproved}"));
        columnBinding.setColumnName("Approved");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${overtimeApprovedEarly}"));
        columnBinding.setColumnName("Early OT");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${legal}"));
        columnBinding.setColumnName("Legal");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${special}"));
        columnBinding.setColumnName("Special");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${leaveID.employeeLeaveID.leaveTypeCode.leaveTypeCode}"));
        columnBinding.setColumnName("Leave");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${leaveID.half}"));
        columnBinding.setColumnName("Half");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${night}"));
        columnBinding.setColumnName("ND");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane3.setViewportView(payrollhoursTable);
        // Editors and renderers are set by column index, so adding, removing or reordering a
        // column binding above shifts them onto other columns. Legal and Special (14, 15) keep the
        // default Boolean check box, and Leave and Half (16, 17) get LightGrayRenderer.
        if (payrollhoursTable.getColumnModel().getColumnCount() > 0) {
            payrollhoursTable.getColumnModel().getColumn(0).setPreferredWidth(100);
            payrollhoursTable.getColumnModel().getColumn(0).setCellRenderer(new PayrollDateRenderer());
            payrollhoursTable.getColumnModel().getColumn(1).setCellRenderer(new DayOfWeekRenderer());
            // The Shift cell edits through the combo filled from shiftList.
            payrollhoursTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(shiftCodeCombo));
            // Columns 3 to 6 (In1, Out1, In2, Out2) share the one dateTimeEditor and the one
            // timeRenderer.
            payrollhoursTable.getColumnModel().getColumn(3).setCellEditor(dateTimeEditor);
            payrollhoursTable.getColumnModel().getColumn(3).setCellRenderer(timeRenderer);
            payrollhoursTable.getColumnModel().getColumn(4).setCellEditor(dateTimeEditor);
            payrollhoursTable.getColumnModel().getColumn(4).setCellRenderer(timeRenderer);
            payrollhoursTable.getColumnModel().getColumn(5).setCellEditor(dateTimeEditor);
            payrollhoursTable.getColumnModel().getColumn(5).setCellRenderer(timeRenderer);
            payrollhoursTable.getColumnModel().getColumn(6).setCellEditor(dateTimeEditor);
            payrollhoursTable.getColumnModel().getColumn(6).setCellRenderer(timeRenderer);
            // Total (7) is drawn with a yellow TimeRenderer and Late, Overbreak, Undertime and
            // Overtime (8 to 11) with light gray ones; none of these five gets an editor here.
            payrollhoursTable.getColumnModel().getColumn(7).setCellRenderer(new TimeRenderer(Color.yellow));
            payrollhoursTable.getColumnModel().getColumn(8).setCellRenderer(new TimeRenderer(Color.lightGray));
            payrollhoursTable.getColumnModel().getColumn(9).setCellRenderer(new TimeRenderer(Color.lightGray));
            payrollhoursTable.getColumnModel().getColumn(10).setCellRenderer(new TimeRenderer(Color.lightGray));
            payrollhoursTable.getColumnModel().getColumn(11).setCellRenderer(new TimeRenderer(Color.lightGray));
            // Approved (12) and Early OT (13) each get their own TimeDoubleEditor instance and
            // share the plain timeRenderer.
            payrollhoursTable.getColumnModel().getColumn(12).setCellEditor(new TimeDoubleEditor());
            payrollhoursTable.getColumnModel().getColumn(12).setCellRenderer(timeRenderer);
            payrollhoursTable.getColumnModel().getColumn(13).setCellEditor(new TimeDoubleEditor());
            payrollhoursTable.getColumnModel().getColumn(13).setCellRenderer(timeRenderer);
            payrollhoursTable.getColumnModel().getColumn(16).setCellRenderer(new LightGrayRenderer());
            payrollhoursTable.getColumnModel().getColumn(17).setCellRenderer(new LightGrayRenderer());
            // ND (18) is the only column using TimeDoubleEditorDefaultZero.
            payrollhoursTable.getColumnModel().getColumn(18).setCellEditor(new TimeDoubleEditorDefaultZero());
            payrollhoursTable.getColumnModel().getColumn(18).setCellRenderer(timeRenderer);
        }

        generateHoursButton.setText("Generate Hours");
        generateHoursButton.setName("generateHoursButton"); // NOI18N
        generateHoursButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateHoursButtonActionPerformed(evt);
            }
        });

        // The pattern #,##0.00 groups thousands and keeps two decimals, so 1234.5 shows as
        // 1,234.50; every amount and count field below uses the same pattern.
        ratePerDayField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ratePerDayField.setHorizontalAlignment(JTextField.RIGHT);
        ratePerDayField.setEnabled(false);
        ratePerDayField.setName("ratePerDayField"); // NOI18N

        // Rate per day feeds several derived fields below: the late, overbreak, undertime, regular
        // OT and holiday OT amounts all multiply by ratePerDay / 8, so they move whenever this
        // value changes.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.ratePerDay}"), ratePerDayField, org.jdesktop.beansbinding.BeanProperty.create("value"), "ratePerDayFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel1.setText("per Day:");
        jLabel1.setName("jLabel1"); // NOI18N

        sssField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        sssField.setHorizontalAlignment(JTextField.RIGHT);
        sssField.setEnabled(false);
        sssField.setName("sssField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.sss}"), sssField, org.jdesktop.beansbinding.BeanProperty.create("value"), "sssFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel4.setText("SSS:");
        jLabel4.setName("jLabel4"); // NOI18N

        totalWagesField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalWagesField.setHorizontalAlignment(JTextField.RIGHT);
        totalWagesField.setEnabled(false);
        totalWagesField.setName("totalWagesField"); // NOI18N

        // Gross Pay binds totalWages without a converter, unlike the deduction and net fields;
        // performEdit recomputes it through recomputeTotalWages.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalWages}"), totalWagesField, org.jdesktop.beansbinding.BeanProperty.create("value"), "totalWagesFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setText("Gross Pay:");
        jLabel8.setName("jLabel8"); // NOI18N

        philhealthField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        philhealthField.setHorizontalAlignment(JTextField.RIGHT);
        philhealthField.setEnabled(false);
        philhealthField.setName("philhealthField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.philhealth}"), philhealthField, org.jdesktop.beansbinding.BeanProperty.create("value"), "philhealthFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel10.setText("Philhealth:");
        jLabel10.setName("jLabel10"); // NOI18N

        pagibigField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        pagibigField.setHorizontalAlignment(JTextField.RIGHT);
        pagibigField.setEnabled(false);
        pagibigField.setName("pagibigField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.pagibig}"), pagibigField, org.jdesktop.beansbinding.BeanProperty.create("value"), "pagibigFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel21.setText("Pagibig:");
        jLabel21.setName("jLabel21"); // NOI18N

        colaField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        colaField.setHorizontalAlignment(JTextField.RIGHT);
        colaField.setEnabled(false);
        colaField.setName("colaField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.cola}"), colaField, org.jdesktop.beansbinding.BeanProperty.create("value"), "colaFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel22.setText("COLA:");
        jLabel22.setName("jLabel22"); // NOI18N

        jLabel23.setText("Tax:");
        jLabel23.setName("jLabel23"); // NOI18N

        taxField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        taxField.setHorizontalAlignment(JTextField.RIGHT);
        taxField.setEnabled(false);
        taxField.setName("taxField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.tax}"), taxField, org.jdesktop.beansbinding.BeanProperty.create("value"), "taxFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        netField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        netField.setHorizontalAlignment(JTextField.RIGHT);
        netField.setEnabled(false);
        netField.setName("netField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.net}"), netField, org.jdesktop.beansbinding.BeanProperty.create("value"), "netFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel27.setText("Net Pay:");
        jLabel27.setName("jLabel27"); // NOI18N

        sssIncludeField.setName("sssIncludeField"); // NOI18N

        // The four include boxes are READ_WRITE and are not disabled at creation, so ticking one
        // writes sssInclude, or likewise philhealthInclude, pagibigInclude or taxInclude, on the
        // selected Payroll.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.sssInclude}"), sssIncludeField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "sssIncludeFieldSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        philhealthIncludeField.setName("philhealthIncludeField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.philhealthInclude}"), philhealthIncludeField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "philhealthIncludeFieldSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        pagibigIncludeField.setName("pagibigIncludeField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.pagibigInclude}"), pagibigIncludeField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "pagibigIncludeFieldSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        taxIncludeField.setName("taxIncludeField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.taxInclude}"), taxIncludeField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "taxIncludeFieldSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        // Labelled Reload, this button runs only loadOthers, whereas Generate Hours runs
        // generateHours and then loadOthers.
        loadOthersButton.setText("Reload");
        loadOthersButton.setName("loadOthersButton"); // NOI18N
        loadOthersButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadOthersButtonActionPerformed(evt);
            }
        });

        adjustmentsButton.setText("Adjustments");
        adjustmentsButton.setName("adjustmentsButton"); // NOI18N
        adjustmentsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                adjustmentsButtonActionPerformed(evt);
            }
        });

        daysAttendedField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        daysAttendedField.setHorizontalAlignment(JTextField.RIGHT);
        daysAttendedField.setEnabled(false);
        daysAttendedField.setName("daysAttendedField"); // NOI18N

        // Worked shows regularWork divided by 8; a regularWork of 88 displays as 11.00. Leaves and
        // Absences below divide by 8 the same way, while Work Days shows regular unchanged.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.regularWork / 8}"), daysAttendedField, org.jdesktop.beansbinding.BeanProperty.create("value"), "daysAttendedFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel9.setText("Worked:");
        jLabel9.setName("jLabel9"); // NOI18N

        assumePresentButton.setText("Assume Present");
        assumePresentButton.setName("assumePresentButton"); // NOI18N
        assumePresentButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                assumePresentButtonActionPerformed(evt);
            }
        });

        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        totalDaysField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalDaysField.setHorizontalAlignment(JTextField.RIGHT);
        totalDaysField.setEnabled(false);
        totalDaysField.setName("totalDaysField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.regular}"), totalDaysField, org.jdesktop.beansbinding.BeanProperty.create("value"), "totalDaysFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel15.setText("Work Days:");
        jLabel15.setName("jLabel15"); // NOI18N

        leavesField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        leavesField.setHorizontalAlignment(JTextField.RIGHT);
        leavesField.setEnabled(false);
        leavesField.setName("leavesField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.leaves / 8}"), leavesField, org.jdesktop.beansbinding.BeanProperty.create("value"), "leavesFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel16.setText("Leaves:");
        jLabel16.setName("jLabel16"); // NOI18N

        absencesField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        absencesField.setHorizontalAlignment(JTextField.RIGHT);
        absencesField.setEnabled(false);
        absencesField.setName("absencesField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.absent / 8}"), absencesField, org.jdesktop.beansbinding.BeanProperty.create("value"), "absencesFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel18.setText("Absences:");
        jLabel18.setName("jLabel18"); // NOI18N

        holidaysField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        holidaysField.setHorizontalAlignment(JTextField.RIGHT);
        holidaysField.setEnabled(false);
        holidaysField.setName("holidaysField"); // NOI18N

        // Holidays adds legal and special with no division, so legal 1 and special 1 display as
        // 2.00.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.legal + selectedElement.special}"), holidaysField, org.jdesktop.beansbinding.BeanProperty.create("value"), "holidaysFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel19.setText("Holidays:");
        jLabel19.setName("jLabel19"); // NOI18N

        lateAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        lateAmountField.setHorizontalAlignment(JTextField.RIGHT);
        lateAmountField.setEnabled(false);
        lateAmountField.setName("lateAmountField"); // NOI18N

        // Lates amount is late × ratePerDay / 8; with late 1.5 and ratePerDay 800 it is 1.5 × 800
        // / 8 = 150.00. The overbreak and undertime amounts below use the same formula with their
        // own hours.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.late * selectedElement.ratePerDay / 8}"), lateAmountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "lateAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Lates:");
        jLabel2.setName("jLabel2"); // NOI18N

        lateHoursField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        lateHoursField.setHorizontalAlignment(JTextField.RIGHT);
        lateHoursField.setEnabled(false);
        lateHoursField.setName("lateHoursField"); // NOI18N

        // For lates, overbreak, undertime, regular OT and holiday OT the hours field binds the raw
        // value and sits beside the derived amount field.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.late}"), lateHoursField, org.jdesktop.beansbinding.BeanProperty.create("value"), "lateHoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        overbreakAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        overbreakAmountField.setHorizontalAlignment(JTextField.RIGHT);
        overbreakAmountField.setEnabled(false);
        overbreakAmountField.setName("overbreakAmountField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.overbreak * selectedElement.ratePerDay/8}"), overbreakAmountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "overbreakAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        overbreakHoursField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        overbreakHoursField.setHorizontalAlignment(JTextField.RIGHT);
        overbreakHoursField.setEnabled(false);
        overbreakHoursField.setName("overbreakHoursField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.overbreak}"), overbreakHoursField, org.jdesktop.beansbinding.BeanProperty.create("value"), "overbreakHoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel5.setText("Overbreak:");
        jLabel5.setName("jLabel5"); // NOI18N

        undertimeAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        undertimeAmountField.setHorizontalAlignment(JTextField.RIGHT);
        undertimeAmountField.setEnabled(false);
        undertimeAmountField.setName("undertimeAmountField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.undertime * selectedElement.ratePerDay/8}"), undertimeAmountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "undertimeAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        undertimeHoursField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        undertimeHoursField.setHorizontalAlignment(JTextField.RIGHT);
        undertimeHoursField.setEnabled(false);
        undertimeHoursField.setName("undertimeHoursField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.undertime}"), undertimeHoursField, org.jdesktop.beansbinding.BeanProperty.create("value"), "undertimeHoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel11.setText("Undertime:");
        jLabel11.setName("jLabel11"); // NOI18N

        regularOTAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        regularOTAmountField.setHorizontalAlignment(JTextField.RIGHT);
        regularOTAmountField.setEnabled(false);
        regularOTAmountField.setName("regularOTAmountField"); // NOI18N

        // Regular OT amount adds a factor of 1.25: regularOT 2 with ratePerDay 800 gives 2 × 800 /
        // 8 × 1.25 = 250.00.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.regularOT * selectedElement.ratePerDay / 8 * 1.25}"), regularOTAmountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "regularOTAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        regularOTHoursField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        regularOTHoursField.setHorizontalAlignment(JTextField.RIGHT);
        regularOTHoursField.setEnabled(false);
        regularOTHoursField.setName("regularOTHoursField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.regularOT}"), regularOTHoursField, org.jdesktop.beansbinding.BeanProperty.create("value"), "regularOTHoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel12.setText("Reg. OT:");
        jLabel12.setName("jLabel12"); // NOI18N

        holidayOTAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        holidayOTAmountField.setHorizontalAlignment(JTextField.RIGHT);
        holidayOTAmountField.setEnabled(false);
        holidayOTAmountField.setName("holidayOTAmountField"); // NOI18N

        // Sums six terms, each hours × ratePerDay / 8 times its own factor: legalWork ×1,
        // specialWork ×1.3, legalOT ×2×1.3, specialOT ×1.3×1.3, specialRestWork ×1.5,
        // specialRestOT ×1.5×1.3. With ratePerDay 800 (100 per hour unit) and hours 8, 8, 2, 2, 8,
        // 1 the terms are 800, 1040, 520, 338, 1200 and 195, a total of 4,093.00.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.legalWork * selectedElement.ratePerDay / 8 + selectedElement.specialWork * selectedElement.ratePerDay / 8 * 1.3 + selectedElement.legalOT * selectedElement.ratePerDay / 8 * 2 * 1.3 + selectedElement.specialOT * selectedElement.ratePerDay / 8 * 1.3 * 1.3 + selectedElement.specialRestWork * selectedElement.ratePerDay / 8 * 1.5 + selectedElement.specialRestOT * selectedElement.ratePerDay / 8 * 1.5 * 1.3}"), holidayOTAmountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "holidayOTAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        holidayOTHoursField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        holidayOTHoursField.setHorizontalAlignment(JTextField.RIGHT);
        holidayOTHoursField.setEnabled(false);
        holidayOTHoursField.setName("holidayOTHoursField"); // NOI18N

        // The hours side adds the same six values unweighted; the example above gives 8 + 8 + 2 +
        // 2 + 8 + 1 = 29.00.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.legalWork + selectedElement.specialWork + selectedElement.legalOT + selectedElement.specialOT + selectedElement.specialRestWork + selectedElement.specialRestOT}"), holidayOTHoursField, org.jdesktop.beansbinding.BeanProperty.create("value"), "holidayOTHoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel13.setText("Hol. OT:");
        jLabel13.setName("jLabel13"); // NOI18N

        monthlyRateField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        monthlyRateField.setHorizontalAlignment(JTextField.RIGHT);
        monthlyRateField.setEnabled(false);
        monthlyRateField.setName("monthlyRateField"); // NOI18N

        // Rate shows half of ratePerMonth, so 20000 displays as 10,000.00.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.ratePerMonth / 2}"), monthlyRateField, org.jdesktop.beansbinding.BeanProperty.create("value"), "monthlyRateFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel20.setText("Rate:");
        jLabel20.setName("jLabel20"); // NOI18N

        // Both period fields use the MM/dd/yyyy pattern and read the selected payroll's period
        // start and end through periodID.
        fromDateField.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("MM/dd/yyyy"))));
        fromDateField.setEnabled(false);
        fromDateField.setName("fromDateField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.periodID.periodStart}"), fromDateField, org.jdesktop.beansbinding.BeanProperty.create("value"), "fromDateFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        toDateField.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("MM/dd/yyyy"))));
        toDateField.setEnabled(false);
        toDateField.setName("toDateField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.periodID.periodEnd}"), toDateField, org.jdesktop.beansbinding.BeanProperty.create("value"), "toDateFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel24.setText("Period:");
        jLabel24.setName("jLabel24"); // NOI18N

        jLabel26.setText("to");
        jLabel26.setName("jLabel26"); // NOI18N

        jLabel25.setText("Allowance:");
        jLabel25.setName("jLabel25"); // NOI18N

        allowanceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        allowanceField.setHorizontalAlignment(JTextField.RIGHT);
        allowanceField.setEnabled(false);
        allowanceField.setName("allowanceField"); // NOI18N

        // Allowance shows half of the employee's allowance, 3000 as 1,500.00; unlike the other
        // detail bindings this one is added without a name and keeps the default null and
        // unreadable source values.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.employeeCode.allowance / 2}"), allowanceField, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        sendButton.setText("Send");
        sendButton.setName("sendButton"); // NOI18N
        sendButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sendButtonActionPerformed(evt);
            }
        });

        // Right pane: employee and period on top, then rate, deduction, include and day-count
        // columns, then the row of action buttons, with the day table filling the rest of the
        // height.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(6, 6, 6)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane3)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGap(34, 34, 34)
                                    .addComponent(jLabel7)
                                    .addGap(8, 8, 8)
                                    .addComponent(employeeCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                            .addGap(29, 29, 29)
                                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                                .addComponent(jLabel2)
                                                .addComponent(jLabel5)
                                                .addComponent(jLabel11)
                                                .addComponent(jLabel12))
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(lateHoursField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(lateAmountField))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(overbreakHoursField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(overbreakAmountField))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(undertimeHoursField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(undertimeAmountField))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(regularOTHoursField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(regularOTAmountField))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(holidayOTHoursField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(holidayOTAmountField)))
                                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addGap(31, 31, 31)
                                                    .addComponent(jLabel22))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addGap(39, 39, 39)
                                                    .addComponent(jLabel20))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addGap(21, 21, 21)
                                                    .addComponent(jLabel1))
                                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(jLabel25))))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                            .addGap(44, 44, 44)
                                            .addComponent(jLabel13)
                                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(jLabel8)))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(monthlyRateField)
                                        .addComponent(ratePerDayField)
                                        .addComponent(colaField)
                                        .addComponent(totalWagesField)
                                        .addComponent(allowanceField))))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(jLabel24)
                                .addComponent(jLabel21)
                                .addComponent(jLabel27)
                                .addComponent(jLabel23)
                                .addComponent(jLabel10)
                                .addComponent(jLabel4))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(netField)
                                        .addComponent(philhealthField)
                                        .addComponent(pagibigField)
                                        .addComponent(taxField)
                                        .addComponent(sssField))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(sssIncludeField)
                                        .addComponent(philhealthIncludeField)
                                        .addComponent(pagibigIncludeField)
                                        .addComponent(taxIncludeField)))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(fromDateField)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(jLabel26, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jLabel15, Alignment.TRAILING)
                                        .addComponent(jLabel18, Alignment.TRAILING)
                                        .addComponent(jLabel19, Alignment.TRAILING)
                                        .addComponent(jLabel9, Alignment.TRAILING)
                                        .addComponent(jLabel16, Alignment.TRAILING))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(holidaysField, Alignment.TRAILING)
                                        .addComponent(daysAttendedField, Alignment.TRAILING)
                                        .addComponent(leavesField, Alignment.TRAILING)
                                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                            .addGap(1, 1, 1)
                                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(totalDaysField, Alignment.TRAILING)
                                                .addComponent(absencesField, Alignment.TRAILING)))))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGap(3, 3, 3)
                                    .addComponent(toDateField))))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(generateHoursButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(loadOthersButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(adjustmentsButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(assumePresentButton)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(sendButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(deleteButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(addButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(editButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(saveButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cancelButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(printButton)))
                    .addContainerGap())
        );
        // Gives the five hours fields one common width, each preferred at 50 pixels.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {holidayOTHoursField,lateHoursField,overbreakHoursField,regularOTHoursField,undertimeHoursField});
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(employeeCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(toDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel24)
                                    .addComponent(jLabel26)))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(sssIncludeField)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(sssField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel4)
                                    .addComponent(monthlyRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel20))
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(totalDaysField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel15)))
                            .addGap(4, 4, 4))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel7)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(lateAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel2)
                                .addComponent(lateHoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(philhealthIncludeField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(philhealthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel10))
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(holidaysField)
                                    .addComponent(jLabel19)))
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(daysAttendedField)
                                        .addComponent(jLabel9))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(leavesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel16))
                                    .addGap(33, 33, 33))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGap(6, 6, 6)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(pagibigIncludeField, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                            .addComponent(pagibigField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel21)))
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(absencesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel18)))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                            .addGap(6, 6, 6)
                                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(taxIncludeField, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                    .addComponent(taxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jLabel23)))
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(netField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel27))))
                                    .addPreferredGap(ComponentPlacement.RELATED))))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(ratePerDayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel1))
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(overbreakAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(overbreakHoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel5)))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(colaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(undertimeAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel11)
                                    .addComponent(undertimeHoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel22)))
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGap(6, 6, 6)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(regularOTAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel12)
                                        .addComponent(regularOTHoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel25)
                                        .addComponent(allowanceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel13)
                                        .addComponent(holidayOTHoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(holidayOTAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(totalWagesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel8))))
                            .addPreferredGap(ComponentPlacement.UNRELATED)))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(addButton)
                        .addComponent(saveButton)
                        .addComponent(cancelButton)
                        .addComponent(editButton)
                        .addComponent(printButton)
                        .addComponent(generateHoursButton)
                        .addComponent(loadOthersButton)
                        .addComponent(adjustmentsButton)
                        .addComponent(assumePresentButton)
                        .addComponent(deleteButton)
                        .addComponent(sendButton))
                    .addGap(7, 7, 7)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                    .addContainerGap())
        );
        // Matches the heights of the employee lookup and its label; the next call matches the
        // Worked field with the SSS field.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {employeeCodeField,jLabel7});
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {daysAttendedField,sssField});

        jSplitPane1.setRightComponent(jPanel1);

        // The split pane fills the frame's content pane in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1203, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 662, Short.MAX_VALUE)
        );

        // Activates the detail bindings collected above; from here on the right pane follows the
        // summary table's selection.
        bindingGroup.bind();

        // Sizes the window from the preferred sizes set in the layouts.
        pack();
    }

    /**
     * Does nothing when no summary row is selected. A pay type equal to 'M' opens the monthly
     * payslip report with four null arguments after the payroll number; any other value opens the
     * regular payslip with two, both through the form's entity manager.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        if (summaryTable.getSelectedRow() != -1) {
            Payroll payroll = (Payroll)fetchEntityFromList();
            if (payroll.getEmployeeCode().getPayType().equals('M'))
                ReportLoader.showPayslipMonthly(payroll.getPayrollNo(), null, null, null, null, entityManager);
            else
                ReportLoader.showPayslip(payroll.getPayrollNo(), null, null, entityManager);
        }
    }

    /**
     * Returns without action when fetchEntityFromList yields null. Otherwise generateHours and
     * then loadOthers run on the same payroll, entity manager and bound day-row list, so whatever
     * they place in that list appears in the day table.
     */
    private void generateHoursButtonActionPerformed(ActionEvent evt) {
        Payroll payroll = (Payroll)fetchEntityFromList();
        if (payroll == null)
            return;
        payrollProcessing.generateHours(payroll, entityManager, payrollhoursList);
        payrollProcessing.loadOthers(payroll, entityManager, payrollhoursList);
    }

    /**
     * Same null guard; runs only the loadOthers step, without generating hours first.
     */
    private void loadOthersButtonActionPerformed(ActionEvent evt) {
        Payroll payroll = (Payroll)fetchEntityFromList();
        if (payroll == null)
            return;
        payrollProcessing.loadOthers(payroll, entityManager, payrollhoursList);
    }

    /**
     * Opens an AdjustmentPanel for the payroll inside a BaseDialog owned by this form; the
     * payroll's net is recomputed once setVisible returns.
     */
    private void adjustmentsButtonActionPerformed(ActionEvent evt) {
        Payroll payroll = (Payroll)fetchEntityFromList();
        if (payroll == null)
            return;
        BaseDialog dialog = new BaseDialog(this, true);
        AdjustmentPanel panel = new AdjustmentPanel();
        
        // The panel gets its payroll before it is added and the dialog is packed around it.
        panel.setEntity(payroll);
        dialog.getContentPane().add(panel);
        dialog.pack();
        dialog.setVisible(true);
        
        payroll.recomputeNet();
    }

    /**
     * No selection check: it works on payrollhoursList, which rowSelectionChanged empties when no
     * summary row is selected, so with nothing selected it receives an empty list.
     */
    private void assumePresentButtonActionPerformed(ActionEvent evt) {
        payrollProcessing.assumePresent(entityManager, payrollhoursList);
    }

    private void sendButtonActionPerformed(ActionEvent evt) {
    }

    private void checkAllButtonActionPerformed(ActionEvent evt) {
        // Ticks Send on every loaded payroll, including those the task already sent and unticked,
        // so a send after this goes out to them again.
        for (Payroll p : payrollList)
            p.setInclude(true);
    }

    /**
     * Starts the background send and returns at once. execute() does not block, so isDone() is
     * normally still false right after it. In that case the button stays disabled and the cursor
     * is left for the worker to handle.
     */
    private void sendPayslipsButtonActionPerformed(ActionEvent evt) {
        // Disabled first so a second click cannot start another worker while this one runs; done()
        // turns it back on.
        sendPayslipsButton.setEnabled(false);
        
        // A new Task per click, since a SwingWorker runs its work once.
        Task task = new Task();
        task.execute();
        
        if (task.isDone()) {
            task.done();
        }
    }

    /**
     * Background worker for the payslips: doInBackground walks payrollList off the event thread,
     * and SwingWorker then calls done() on the event thread, which restores the cursor and the
     * button.
     */
    class Task extends SwingWorker<Void, Void> {

        @Override
        public Void doInBackground() {
            // The wait cursor stays until done() resets it.
            PayrollEntry.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
            // Walks payrollList, the same list shown in the summary table; the try is per payroll,
            // so a report failure on one skips only that one.
            for (Payroll p : payrollList)
                try {
                    // Only payrolls with Send ticked are processed; unticked ones are passed over
                    // without any report being built.
                    if (p.isInclude()) {
                        boolean sent;
                        // Pay type 'M' selects the PayslipMonthly report with the keys PayrollNo,
                        // Period, PeriodStart and PeriodEnd; other pay types use Payslip with
                        // PayrollNo, Period and CONFI. Every key but PayrollNo is set to null.
                        if (p.getEmployeeCode().getPayType().equals('M')) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PayrollNo", p.getPayrollNo());
                            map.put("Period", null);
                            map.put("PeriodStart", null);
                            map.put("PeriodEnd", null);
                            // SendToEmail.send receives the payroll and the PDF built by
                            // ReportLoader.getPDF, and its boolean result sets the Send flag after
                            // the branch.
                            sent = SendToEmail.send(p, ReportLoader.getPDF("PayslipMonthly", map, entityManager));
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PayrollNo", p.getPayrollNo());
                            map.put("Period", null);
                            map.put("CONFI", null);
                            // Same send call for the regular payslip; its result feeds the same
                            // flag.
                            sent = SendToEmail.send(p, ReportLoader.getPDF("Payslip", map, entityManager));
                        }
                        // Clearing the flag after sending unticks the Send column in the summary
                        // table. Because of this, a second run does not send the same payslip
                        // twice, and sends again one that was not sent.
                        p.setInclude(!sent);
                        SwingUtilities.invokeLater(this);
                    }
                } catch (JRException ex) {
                    // The report error message is shown and the loop moves on; the include flag of
                    // the failing payroll was not reached, so it stays ticked for the next run.
                    JOptionPane.showMessageDialog(PayrollEntry.this, ex.getMessage());
                }
            
            // A Void worker, so the result is always null.
            return null;
        }
        
        @Override
        public void done() {
            // setCursor(null) makes the form use its parent's cursor again.
            PayrollEntry.this.setCursor(null);
            sendPayslipsButton.setEnabled(true);
        }
    }

    @Override
    protected boolean canDelete() {
        // The base form's delete hook; returning true allows delete for every payroll with no
        // further check.
        return true;
    }

    @Override
    protected boolean canSave() {
        // The base form's save hook, allowing save with no further check; the work done on save is
        // in customSave.
        return true;
    }

    /**
     * Runs when the summary selection changes. A fresh row sorter is installed first, dropping any
     * sort the user set on the day table; the day list is then emptied and refilled only when a
     * row is selected.
     */
    @Override
    protected void rowSelectionChanged() {
        payrollhoursTable.setRowSorter(new TableRowSorter(payrollhoursTable.getModel()));
        
        payrollhoursList.clear();
        // Repaints the header after the list is cleared so it matches the new, empty table.
        payrollhoursTable.getTableHeader().resizeAndRepaint();
        
        if (summaryTable.getSelectedRow() != -1) {
            Payroll payroll = (Payroll)fetchEntityFromList();
            // Sorting changes the payroll's own list in place, so the entity's list keeps this
            // order too; Payrollhours must be Comparable for this call to compile.
            Collections.sort(payroll.getPayrollhoursList());
            // The day table shows the entity objects themselves, so edits in its cells change that
            // payroll's Payrollhours.
            payrollhoursList.addAll(payroll.getPayrollhoursList());
            // recomputeAdjustment runs after the day rows are in the list.
            payroll.recomputeAdjustment();
        }
        
        // The base handler runs last, after the day rows are already in place.
        super.rowSelectionChanged();
    }
    
    /**
     * Shift, time, overtime, holiday, leave and ND columns are editable only while the form is not
     * NORMAL, that is, during add or edit. enableColumn is given column header names. Names that
     * are not among the bound columns, such as "In3", "Out3", "OT Round", "Rest" and
     * "Leaves", are passed as they stand.
     */
    private void updateColumnState() {
        // The same flag is applied to every listed header, so all these columns switch together.
        boolean value = (formState != BaseForm.FormState.NORMAL);
        enableColumn(payrollhoursTable, "Shift", value);
        enableColumn(payrollhoursTable, "In1", value);
        enableColumn(payrollhoursTable, "Out1", value);
        enableColumn(payrollhoursTable, "In2", value);
        enableColumn(payrollhoursTable, "Out2", value);
        enableColumn(payrollhoursTable, "In3", value);
        enableColumn(payrollhoursTable, "Out3", value);
        enableColumn(payrollhoursTable, "OT Round", value);
        enableColumn(payrollhoursTable, "Approved", value);
        enableColumn(payrollhoursTable, "Early OT", value);
        enableColumn(payrollhoursTable, "Rest", value);
        enableColumn(payrollhoursTable, "Legal", value);
        enableColumn(payrollhoursTable, "Special", value);
        enableColumn(payrollhoursTable, "Leaves", value);
        enableColumn(payrollhoursTable, "ND", value);
    }
    
    /**
     * A payroll number with the prefix "PR-" is assigned only on ADD. An edited payroll keeps its
     * existing number. Hours and amounts are recomputed from the day rows, and loans are
     * reassigned, on every save, for both add and edit.
     */
    @Override
    protected void customSave() {
        Payroll payroll = (Payroll)fetchEntityFromList();
        if (formState == BaseForm.FormState.ADD) {
            // generateSeries is called with the prefix only, and its result becomes the payroll
            // number.
            payroll.setPayrollNo(generateSeries("PR-"));
            // so that the employee's next payroll in this window finds it as previous
            payroll.getEmployeeCode().getPayrollList().add(payroll);
        }
        // Hours are recomputed before the employee's loans are reassigned.
        payroll.recomputeHours();
        payroll.getEmployeeCode().reassignLoans();
    }

    /**
     * Rebuilds the payroll list from a JPQL query assembled from the filters. Each optional clause
     * is appended together with its parameter, so every named parameter in the text has a value.
     * With a branch chosen and period "15", the text has the sections IN, branch and periodID = 15
     * clauses, then the ORDER BY.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        // Emptied first, so on an invalid period or an empty accessible-company collection the
        // summary table shows no rows.
        payrollList.clear();
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        
        // WHERE 1 = 1 lets every later condition start with AND, whichever filters are present.
        query.append(" SELECT payroll ");
        query.append("   FROM Payroll payroll ");
        query.append("  WHERE 1 = 1 ");
        
        // Users without the confi flag only see payrolls whose employee has confidential = 0.
        if (!LoginInfo.getUser().isConfi())
            query.append(" AND payroll.employeeCode.confidential = 0 ");
        // This is always applied. If the user's accessible companies collection is empty, the
        // query is not run (an empty IN list is not valid SQL) and the list stays empty.
        query.append(" AND payroll.employeeCode.sectionCode IN :sections ");
        // getAccessableCompanies supplies the sections the user may see; the same collection is
        // tested for emptiness before the query runs.
        param.put("sections", LoginInfo.getUser().getAccessableCompanies());
        
        // The company filter narrows within the accessible sections; a section outside them
        // matches nothing, because both clauses must hold.
        if (companyFilter.getEntity() != null) {
            query.append("AND payroll.employeeCode.sectionCode = :section ");
            param.put("section", companyFilter.getEntity());
        }
        
        // A null branch lookup adds no clause, so all branches load.
        if (branchCodeFilter.getEntity() != null) {
            query.append("AND payroll.employeeCode.branchCode = :branch ");
            param.put("branch", branchCodeFilter.getEntity());
        }
        
        // The employee filter compares the whole Employee entity rather than a code.
        if (employeeCodeFilter.getEntity() != null) {
            query.append("AND payroll.employeeCode = :employee ");
            param.put("employee", employeeCodeFilter.getEntity());
        }
        
        // A period text that is not an integer, such as "12a", is reported and nothing is loaded.
        try {
            // An empty period text adds no period clause, so all periods load. parseInt rejects
            // surrounding spaces as well, so " 15" is reported as invalid.
            if (!periodFilter.getText().isEmpty()) {
                param.put("filter", Integer.parseInt(periodFilter.getText()));
                query.append("AND (payroll.periodID.periodID = :filter) ");
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Invalid period: " + periodFilter.getText());
            return;
        }
        
        // Results come ordered by period ID, then employee last name, then first name.
        query.append("ORDER BY payroll.periodID.periodID, payroll.employeeCode.lastName, payroll.employeeCode.firstName ");
        
        // The new query replaces the field, so payrollQuery holds the latest filter.
        payrollQuery = entityManager.createQuery(query.toString());
        // Parameters are bound by name from the map, so the HashMap's iteration order has no
        // effect.
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            payrollQuery.setParameter(key, param.get(key));
        }
        
        if (!LoginInfo.getUser().getAccessableCompanies().isEmpty())
            payrollList.addAll(payrollQuery.getResultList());
        
        // Re-applies the column state for the current form state after loading.
        updateColumnState();
    }
    
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        // The base class handles the new state first; only then are the day columns switched for
        // it.
        super.setFormState(formState);
        // Every state change passes through updateColumnState, so the day columns follow add, edit
        // and normal states.
        updateColumnState();
    }
    
    @Override
    protected Object performAdd(ActionEvent evt) {
        // The base class creates the new entity; this override only adds to it and returns the
        // same object.
        Payroll payroll = (Payroll)super.performAdd(evt);
        // Reads the period through Variables.getCurrentPeriod(), while the constructor fills the
        // period filter through Variables.getSettings().getCurrentPeriod().
        payroll.setPeriodID(Variables.getCurrentPeriod());
        // The employee lookup gets that period's ID as text for its filter.
        employeeCodeField.setFilter(Variables.getCurrentPeriod().getPeriodID().toString());
        return payroll;
    }
    
    @Override
    protected void performEdit(ActionEvent evt) {
        // The base edit runs first, and it happens even when no payroll is found below.
        super.performEdit(evt);
        
        // With no payroll, nothing is recomputed or loaded.
        Payroll payroll = (Payroll)fetchEntityFromList();
        if (payroll != null) {
            // Hours, total wages and net are recomputed in that order.
            payroll.recomputeHours();
            payroll.recomputeTotalWages();
            payroll.recomputeNet();
            
            // Loans are loaded after the three recomputes.
            payrollProcessing.loadLoans(payroll, entityManager);
        }
    }
    
    // Variables declaration - do not modify
    private JButton addButton;
    private JButton adjustmentsButton;
    private JButton assumePresentButton;
    /**
     * Branch filter; a null entity means all branches.
     */
    private BaseLookup branchCodeFilter;
    private JButton cancelButton;
    private JButton checkAllButton;
    /**
     * Company filter, looking up sections.
     */
    private BaseLookup companyFilter;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Employee filter; a null entity means every employee.
     */
    private BaseLookup employeeCodeFilter;
    private JButton filterButton;
    private JButton generateHoursButton;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JSplitPane jSplitPane1;
    private JButton loadOthersButton;
    /**
     * Observable list behind summaryTable and the base form; it is cleared and refilled, never
     * reassigned, because the bindings hold this instance.
     */
    private List<Payroll> payrollList;
    /**
     * Starts as the empty 0 = 1 query and is replaced by each performFilter run.
     */
    private Query payrollQuery;
    /**
     * Observable list behind payrollhoursTable; it holds the selected payroll's day rows and is
     * passed to PayrollProcessing.
     */
    private List<Payrollhours> payrollhoursList;
    private Query payrollhoursQuery;
    private JTable payrollhoursTable;
    /**
     * Period filter text; the constructor fills it with the current period ID, and performFilter
     * parses it as an integer.
     */
    private JTextField periodFilter;
    private JButton printButton;
    private JButton saveButton;
    /**
     * Hidden in the constructor.
     */
    private JButton sendButton;
    /**
     * Starts the payslip Task and stays disabled until the task's done() runs.
     */
    private JButton sendPayslipsButton;
    /**
     * Cell editor of the Shift column, filled from shiftList.
     */
    private JComboBox shiftCodeCombo;
    /**
     * Loaded once in initComponents and not refreshed afterwards.
     */
    private List<Shift> shiftList;
    private Query shiftQuery;
    /**
     * Master table; its selectedElement drives every detail binding on the right pane.
     */
    private JTable summaryTable;
    /**
     * Holds the shift combo binding, both table bindings and all detail field bindings.
     */
    private BindingGroup bindingGroup;
    private JFormattedTextField absencesField;
    private JFormattedTextField allowanceField;
    private JCheckBox pagibigIncludeField;
    private JCheckBox philhealthIncludeField;
    private JFormattedTextField colaField;
    private JCheckBox sssIncludeField;
    private JCheckBox taxIncludeField;
    /**
     * Shows regularWork / 8.
     */
    private JFormattedTextField daysAttendedField;
    private JFormattedTextField fromDateField;
    private JFormattedTextField holidayOTAmountField;
    private JFormattedTextField holidayOTHoursField;
    /**
     * Shows legal + special.
     */
    private JFormattedTextField holidaysField;
    private JFormattedTextField lateAmountField;
    private JFormattedTextField lateHoursField;
    private JFormattedTextField leavesField;
    private JFormattedTextField monthlyRateField;
    private JFormattedTextField netField;
    private JFormattedTextField overbreakAmountField;
    private JFormattedTextField overbreakHoursField;
    private JFormattedTextField pagibigField;
    /**
     * The form's single EntityManager, also given to LoginInfo and passed to the PayrollProcessing
     * and ReportLoader calls.
     */
    private EntityManager entityManager;
    /**
     * Employee lookup of the selected payroll, bound READ_WRITE to its employeeCode; performAdd
     * sets its filter.
     */
    private BaseLookup employeeCodeField;
    private JFormattedTextField philhealthField;
    private JFormattedTextField ratePerDayField;
    private JFormattedTextField regularOTAmountField;
    private JFormattedTextField regularOTHoursField;
    private JFormattedTextField sssField;
    private JFormattedTextField taxField;
    private JFormattedTextField toDateField;
    /**
     * Shows regular unchanged, unlike the counts divided by 8.
     */
    private JFormattedTextField totalDaysField;
    private JFormattedTextField totalWagesField;
    private JFormattedTextField undertimeAmountField;
    private JFormattedTextField undertimeHoursField;
    // End of variables declaration
}
