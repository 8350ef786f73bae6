/*
 * Builds a Swing form that shows one Employee's payroll data and binds each field two ways to that
 * employee with Beans Binding. The employee sits in an EntityContainer, and every binding reads
 * and writes through the container's employee property using EL paths such as ${employee.salary}.
 * initComponents creates the widgets, wires each one to its property, lays them out in five rows
 * with GroupLayout, and only then binds the whole group. The constructor then registers all
 * thirteen data widgets with the base panel, and getEntity/setEntity move the employee in and out
 * of the container.
 */
package panel;

import converter.DoubleConverter;
import converter.RateTypeConverter;

import entity.Employee;

import java.awt.Component;
import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * BasePanel subclass whose getEntity/setEntity work with an Employee held in entityContainer, so
 * whichever employee is set is the one every bound field reads and writes.
 */
public class EmployeepayrollPanel extends BasePanel {

    /** Creates new form EmployeepayrollPanel */
    public EmployeepayrollPanel() {
        // Must run first: it creates every field, and the registration calls below pass those
        // fields, which are still null until it returns.
        initComponents();
        // All thirteen data widgets are registered, including the combo boxes, the bank lookup and
        // the formatted numeric fields, while the labels are left out; initComponents creates each
        // of these widgets disabled.
        addBaseEditableAlways(sssNoField);
        addBaseEditableAlways(pagibigNoField);
        addBaseEditableAlways(philhealthNoField);
        addBaseEditableAlways(tinField);
        addBaseEditableAlways(payTypeField);
        addBaseEditableAlways(wtaxStatusField);
        addBaseEditableAlways(bankCodeField);
        addBaseEditableAlways(accountNoField);
        addBaseEditableAlways(salaryField);
        addBaseEditableAlways(colaField);
        addBaseEditableAlways(pagibigContributionField);
        addBaseEditableAlways(allowanceField);
        addBaseEditableAlways(emailField);
    }

    /**
     * Returns whatever the container currently holds, so edits made through READ_WRITE bindings
     * already show up on the returned object.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getEmployee();
    }

    /**
     * Casts without a check, so passing anything other than an Employee (or null) throws
     * ClassCastException; the bindings resolve ${employee...} against the container, so this is
     * how the form is pointed at another employee.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setEmployee((Employee) entity);
    }

    /**
     * Order matters here: every widget is created, configured and given its binding before the
     * layout is built, and the binding group is bound last so each first value pushed into a field
     * meets its final formatter, model and converter.
     */
    private void initComponents() {

        // Collects every binding created below so they can all be bound together by the single
        // bind() call at the end.
        bindingGroup = new BindingGroup();

        // Binding source for every field; its employee property is the root of each EL path used
        // below.
        entityContainer = new EntityContainer();
        jLabel2 = new JLabel();
        jLabel7 = new JLabel();
        salaryField = new JFormattedTextField();
        philhealthNoField = new JTextField();
        pagibigNoField = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        payTypeField = new JComboBox();
        sssNoField = new JTextField();
        jLabel11 = new JLabel();
        tinField = new JTextField();
        jLabel10 = new JLabel();
        wtaxStatusField = new JComboBox();
        jLabel3 = new JLabel();
        accountNoField = new JTextField();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        colaField = new JFormattedTextField();
        jLabel14 = new JLabel();
        bankCodeField = new BaseLookup();
        pagibigContributionField = new JFormattedTextField();
        jLabel1 = new JLabel();
        jLabel6 = new JLabel();
        allowanceField = new JFormattedTextField();
        jLabel8 = new JLabel();
        emailField = new JTextField();

        // Font style 0 is Font.PLAIN; labels are trailing-aligned so their text sits against the
        // field to their right.
        jLabel2.setFont(new Font("Calibri", 0, 13));
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("* WTax Status:");
        jLabel2.setName("jLabel2");

        jLabel7.setFont(new Font("Calibri", 0, 13));
        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("* Basic Pay:");
        jLabel7.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel7.setName("jLabel7");

        // Display pattern with a grouping comma and exactly two decimals, so a salary of 12345.6
        // shows as 12,345.60 and zero shows as 0.00.
        salaryField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        salaryField.setEnabled(false);
        salaryField.setFont(new Font("Calibri", 0, 13));
        salaryField.setName("salaryField");

        // READ_WRITE binds the field's value to employee.salary, so committed edits go back into
        // the entity and changes on the source side come into the field.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.salary}"), salaryField, BeanProperty.create("value"), "salaryFieldValue");
        // With a null salary, or no employee at all (unreadable path), the field gets null and
        // shows nothing instead of failing.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // DoubleConverter sits between the entity's salary and the formatted field's value, as it
        // does for COLA, Pagibig contribution and allowance.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        philhealthNoField.setFont(new Font("Calibri", 0, 13));
        philhealthNoField.setEnabled(false);
        philhealthNoField.setName("philhealthNoField");

        // Text fields use "" as the null and unreadable value, so a missing number or a missing
        // employee clears the box rather than showing stale text.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.philhealthNo}"), philhealthNoField, BeanProperty.create("text"), "philhealthNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        pagibigNoField.setFont(new Font("Calibri", 0, 13));
        pagibigNoField.setEnabled(false);
        pagibigNoField.setName("pagibigNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.pagibigNo}"), pagibigNoField, BeanProperty.create("text"), "pagibigNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new Font("Calibri", 0, 13));
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Philhealth #:");
        jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel4.setName("jLabel4");

        jLabel5.setFont(new Font("Calibri", 0, 13));
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Pagibig #:");
        jLabel5.setName("jLabel5");

        payTypeField.setFont(new Font("Calibri", 0, 13));
        // The combo's items and the converter set on its binding both come from RateTypeConverter,
        // so the choices offered and the values converted to and from employee.payType stay
        // defined in one class.
        payTypeField.setModel(new RateTypeConverter().getModel());
        payTypeField.setEnabled(false);
        payTypeField.setName("payTypeField");

        // Binds the selected item, not the text, so only an item the converter maps back can reach
        // employee.payType.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.payType}"), payTypeField, BeanProperty.create("selectedItem"), "payTypeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new RateTypeConverter());
        bindingGroup.addBinding(binding);

        sssNoField.setFont(new Font("Calibri", 0, 13));
        sssNoField.setEnabled(false);
        sssNoField.setName("sssNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.sssNo}"), sssNoField, BeanProperty.create("text"), "sssNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel11.setFont(new Font("Calibri", 0, 13));
        jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel11.setText("SSS #:");
        jLabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel11.setName("jLabel11");


        tinField.setFont(new Font("Calibri", 0, 13));
        tinField.setEnabled(false);
        tinField.setName("tinField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.tin}"), tinField, BeanProperty.create("text"), "tinFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel10.setFont(new Font("Calibri", 0, 13));
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("TIN:");
        jLabel10.setName("jLabel10");

        wtaxStatusField.setFont(new Font("Calibri", 0, 13));
        // Fixed list of ten withholding-tax codes; the binding below has no converter, so
        // employee.wtaxStatus is stored as the chosen string itself.
        wtaxStatusField.setModel(new DefaultComboBoxModel(new String[]{"S", "HF1", "HF2", "HF3", "HF4", "M", "M1", "M2", "M3", "M4"}));
        // Starts with no selection, so a new or empty employee shows a blank status instead of
        // silently defaulting to the first code.
        wtaxStatusField.setSelectedIndex(-1);
        wtaxStatusField.setEnabled(false);
        wtaxStatusField.setName("wtaxStatusField");

        // Because the combo is not editable, a wtaxStatus value that equals none of the ten codes
        // cannot become the selected item.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.wtaxStatus}"), wtaxStatusField, BeanProperty.create("selectedItem"), "wtaxStatusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new Font("Calibri", 0, 13));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("* Pay Type:");
        jLabel3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel3.setName("jLabel3");

        accountNoField.setFont(new Font("Calibri", 0, 13));
        accountNoField.setEnabled(false);
        accountNoField.setName("accountNoField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.bankAccountNo}"), accountNoField, BeanProperty.create("text"), "accountNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel12.setFont(new Font("Calibri", 0, 13));
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Bank:");
        jLabel12.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel12.setName("jLabel12");

        jLabel13.setFont(new Font("Calibri", 0, 13));
        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("Account No.:");
        jLabel13.setName("jLabel13");

        // Same two-decimal pattern as the salary field, so 850 shows as 850.00.
        colaField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        colaField.setEnabled(false);
        colaField.setFont(new Font("Calibri", 0, 13));
        colaField.setName("colaField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.cola}"), colaField, BeanProperty.create("value"), "colaFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel14.setFont(new Font("Calibri", 0, 13));
        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel14.setText("COLA:");
        jLabel14.setName("jLabel14");

        // The lookup, like the other data widgets, starts disabled.
        bankCodeField.setEnabled(false);
        bankCodeField.setFont(new Font("Calibri", 0, 13));
        // Restricts the lookup to bank entries, which is what employee.bankCode is bound to below.
        bankCodeField.setLookupType(BaseLookup.LookupType.Bank);
        bankCodeField.setName("bankCodeField");

        // Binds the lookup's entity property straight to employee.bankCode with no converter, so
        // both sides exchange the same object type.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.bankCode}"), bankCodeField, BeanProperty.create("entity"), "bankCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Unlike most data fields, this one gets no explicit font and uses the look-and-feel
        // default.
        pagibigContributionField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        pagibigContributionField.setEnabled(false);
        pagibigContributionField.setName("pagibigContributionField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.pagibigContribution}"), pagibigContributionField, BeanProperty.create("value"), "pagibigContributionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // These three labels have no font and no fixed width, so their width in the layout follows
        // their text.
        jLabel1.setText("Pagibig Contribution:");
        jLabel1.setName("jLabel1");

        jLabel6.setText("Allowance:");
        jLabel6.setName("jLabel6");

        allowanceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        allowanceField.setEnabled(false);
        allowanceField.setFont(new Font("Calibri", 0, 13));
        allowanceField.setName("allowanceField");

        // Uses DoubleConverter but sets neither a binding name nor null/unreadable values, so it
        // relies on Beans Binding defaults when the employee or the allowance is null.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.allowance}"), allowanceField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel8.setText("Email:");
        jLabel8.setName("jLabel8");

        emailField.setFont(new Font("Calibri", 0, 13));
        emailField.setEnabled(false);
        emailField.setName("emailField");

        // Plain text binding to employee.email, with no converter, no name and no null/unreadable
        // values.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.email}"), emailField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // GroupLayout needs the same panel as both host and layout owner, which is why this is
        // passed to the constructor and then set as the layout.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Columns from left to right: a labels column 80 wide (SSS, Philhealth, Pay Type, Bank,
        // Basic Pay), its fields, a second label/field block (Pagibig #, TIN, WTax, Account No.,
        // COLA), then the Pagibig contribution, allowance and email labels and fields; the final
        // 0..46..MAX gap soaks up extra width at the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(salaryField, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .addComponent(payTypeField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(philhealthNoField, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .addComponent(sssNoField, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .addComponent(bankCodeField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel13, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel14, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(accountNoField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
                            .addComponent(colaField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)
                        .addComponent(wtaxStatusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(pagibigNoField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tinField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel6)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(pagibigContributionField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(allowanceField)
                    .addComponent(emailField))
                .addGap(0, 46, Short.MAX_VALUE))
        );
        // Linked components all take the largest preferred width in the set; accountNoField and
        // colaField ask for 173, pagibigNoField for 155 and tinField for 120, so all nine end up
        // 173 wide, while bankCodeField is left out and stretches from 0 instead.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {accountNoField, colaField, pagibigNoField, payTypeField, philhealthNoField, salaryField, sssNoField, tinField, wtaxStatusField});

        // Five rows from top to bottom: SSS/Pagibig #/Pagibig contribution,
        // Philhealth/TIN/allowance, pay type/WTax/email, bank/account number, then basic pay/COLA;
        // baseline groups keep each row's label text in line, and the last gap takes any extra
        // height below.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sssNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pagibigNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(pagibigContributionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(philhealthNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tinField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(allowanceField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(payTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(wtaxStatusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(accountNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addComponent(bankCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(salaryField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(colaField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // Gives the linked fields and labels one common height, the largest preferred height in
        // the set (at least 23), so the combo boxes, whose size is left at default, line up with
        // the 23-pixel text fields.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {accountNoField, colaField, jLabel10, jLabel11, jLabel12, jLabel13, jLabel14, jLabel2, jLabel3, jLabel4, jLabel5, jLabel7, pagibigNoField, payTypeField, philhealthNoField, salaryField, sssNoField, tinField, wtaxStatusField});

        // Binding happens only after every binding has been added, so this single call binds all
        // of them.
        bindingGroup.bind();
    }
    private JTextField accountNoField;
    private JFormattedTextField allowanceField;
    /**
     * Lookup widget bound through its entity property to employee.bankCode.
     */
    private BaseLookup bankCodeField;
    private JFormattedTextField colaField;
    /**
     * Holds the Employee being edited; getEntity, setEntity and every binding source go through
     * it.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JFormattedTextField pagibigContributionField;
    private JTextField pagibigNoField;
    /**
     * Items and value conversion for this combo both come from RateTypeConverter.
     */
    private JComboBox payTypeField;
    private JTextField emailField;
    private JTextField philhealthNoField;
    private JFormattedTextField salaryField;
    private JTextField sssNoField;
    private JTextField tinField;
    /**
     * Holds the ten fixed withholding-tax codes and is bound to employee.wtaxStatus.
     */
    private JComboBox wtaxStatusField;
    /**
     * Owns every binding created in initComponents.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration
}
