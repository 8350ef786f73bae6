/*
 * Builds the main window of a payroll and HR desktop program, a compact menu-bar frame that opens
 * every feature form. The constructor runs in a set order. initComponents creates the single
 * EntityManager and loads the System, Period and Settings rows. The JDBC URL then picks the
 * website and title. loadShortcuts numbers the menus and fills menuItems. checkVer reconciles the
 * stored version. login gates access and enables items by rights. Finally the EntityManager is
 * published through Variables and the session SQL mode is adjusted. Most menu handlers go through
 * showMenu, which builds a BaseForm subclass by reflection and tracks it with a radio item in
 * windowButtonGroup.
 */
package form;

import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;
import com.jtattoo.plaf.mint.MintLookAndFeel;
import com.jtattoo.plaf.noire.NoireLookAndFeel;
import com.jtattoo.plaf.smart.SmartLookAndFeel;
import com.jtattoo.plaf.texture.TextureLookAndFeel;

import common.LoginInfo;
import common.ReportLoader;
import common.Variables;

import entity.Period;
import entity.User;

import form.master.AdjustmentTypeMaster;
import form.master.BankMaster;
import form.master.BranchMaster;
import form.master.DepartmentMaster;
import form.master.EmployeeMaster;
import form.master.HolidayMaster;
import form.master.LeaveTypeMaster;
import form.master.PayrollSettings;
import form.master.PeriodMaster;
import form.master.PhilhealthMaster;
import form.master.PositionMaster;
import form.master.SSSMaster;
import form.master.SectionMaster;
import form.master.SeriesMaster;
import form.master.ShiftGroupMaster;
import form.master.ShiftMaster;
import form.master.TaxMaster;
import form.master.UserMaster;
import form.master.UsergroupMaster;
import form.report.BenefitsReports;
import form.report.ChinaDownload;
import form.report.PayrollReports;
import form.report.TimekeepingReports;
import form.report._201Reports;
import form.transaction.AllowanceEntry;
import form.transaction.AlphalistEntry;
import form.transaction.GeneratePayroll;
import form.transaction.LeaveEntry;
import form.transaction.LoanEntry;
import form.transaction.LogUpload;
import form.transaction.PayrollEntry;
import form.transaction.SalaryAdjustmentEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Is the program's top-level frame, so closing it ends the process (EXIT_ON_CLOSE is set in
 * initComponents).
 */
public class MainMDI extends JFrame {

    /**
     * Holds the pointer position, in frame coordinates, recorded on mouse press; formMouseDragged
     * reads it to move the frame by the drag distance.
     */
    private final Point point = new Point();
    /**
     * Is filled only by loadShortcuts and read by setMenuEnabled. Within each menu, a submenu's
     * children are added before the submenu itself, and top-level menus come last.
     */
    private final List<JMenuItem> menuItems = new ArrayList<JMenuItem>();
    private final String title = "Example HRIS";
    /**
     * Is compared with the database version after the dot is removed ("1.50" becomes 150), so it
     * must stay digits and dots. It is also shown in the About box and in the upgrade and redirect
     * messages. The window titles set in the constructor carry their own version text.
     */
    private final String version = "1.50";
    /**
     * Is only the starting value; the constructor replaces it based on the JDBC URL. The Website
     * menu, the version redirect in checkVer and the About box all read it afterward.
     */
    private String website = "http://vendor.example/wp/main-payroll";
    private javax.swing.JRadioButtonMenuItem windowsRadioButtonMenuItem;
    private javax.swing.JMenuItem _201ReportsMenuItem;
    private javax.swing.JMenuItem aboutMenuItem;
    private javax.swing.JMenuItem accessGroupMenuItem;
    private javax.swing.JMenuItem adjustmentMenuItem;
    private javax.swing.JMenuItem adjustmentTypeMenuItem;
    private javax.swing.JMenuItem allowanceMenuItem;
    private javax.swing.JCheckBoxMenuItem alwaysOnTopMenuItem;
    private javax.swing.JMenuItem bankMenuItem;
    private javax.swing.JMenuItem bankTransmittalMenuItem;
    private javax.swing.JMenuItem benefitsReportsMenuItem;
    private javax.swing.JMenuItem branchMenuItem;
    private javax.swing.JMenuItem changePasswordMenuItem;
    private javax.swing.JMenuItem changePeriodMenuItem;
    private javax.swing.JMenuItem departmentMenuItem;
    private javax.swing.JMenuItem employeeMenuItem;
    /**
     * Is the one EntityManager used for every query, find, merge and transaction in this frame.
     * After a successful login it is handed to Variables.
     */
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenuItem generatePayrollMenuItem;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuItem holidayMenuItem;
    private javax.swing.JMenu payrollMaintenanceMenu;
    private javax.swing.JMenu benefitsMaintenanceMenu;
    private javax.swing.JMenu _201MaintenanceMenu;
    private javax.swing.JMenu _201Menu;
    private javax.swing.JMenu benefitsMenu;
    private javax.swing.JMenu timeKeepingMenu;
    private javax.swing.JMenu payrollMenu;
    private javax.swing.JMenu timeKeepingMaintenanceMenu;
    private javax.swing.JRadioButtonMenuItem graphiteRadioButtonMenuItem;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    private javax.swing.JPopupMenu.Separator jSeparator5;
    private javax.swing.JMenuItem leaveMenuItem;
    private javax.swing.JMenuItem leavetypeMenuItem;
    private javax.swing.JMenuItem loanEntryMenuItem;
    private javax.swing.JMenuItem logUploadMenuItem;
    private javax.swing.JMenuItem logoutMenuItem;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JRadioButtonMenuItem mintRadioButtonMenuItem;
    private javax.swing.JRadioButtonMenuItem nimbusRadioButtonMenuItem;
    private javax.swing.JMenuItem payrollMenuItem;
    private javax.swing.JMenuItem payrollReportsMenuItem;
    private javax.swing.JMenuItem payrollSettingsMenuItem;
    /**
     * Is bound to periodList, is never placed in the window layout, and appears only inside the
     * changePeriod dialog.
     */
    private javax.swing.JComboBox periodCombo;
    /**
     * Is loaded once in initComponents, so the combo lists the periods that existed when the
     * window was built.
     */
    private java.util.List<entity.Period> periodList;
    private javax.swing.JMenuItem periodMenuItem;
    private javax.persistence.Query periodQuery;
    private javax.swing.JMenuItem philhealthMemberListingMenuItem;
    private javax.swing.JMenuItem philhealthMenuItem;
    private javax.swing.JMenuItem positionMenuItem;
    private javax.swing.JMenu regulatoryReportsMenu;
    private javax.swing.JMenu regulatoryMenu;
    private javax.swing.JMenuItem seriesMenuItem;
    /**
     * Only its first row is used, as the record holding the current period read and written by
     * changePeriod.
     */
    private java.util.List<entity.Settings> settingsList;
    private javax.swing.JMenu settingsMenu;
    private javax.persistence.Query settingsQuery;
    private javax.swing.JMenuItem shiftGroupMenuItem;
    private javax.swing.JMenuItem shiftMenuItem;
    private javax.swing.ButtonGroup skinsButtonGroup;
    private javax.swing.JMenu skinsMenu;
    private javax.swing.JMenuItem sssMenuItem;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JMenuItem companyMenuItem;
    /**
     * Its first row holds the stored version; checkVer seeds a row when the table is empty.
     */
    private java.util.List<entity.System> systemList;
    private javax.swing.JMenu systemMenu;
    private javax.persistence.Query systemQuery;
    private javax.swing.JMenuItem taxMenuItem;
    private javax.swing.JMenuItem thirteenthMonthMenuItem;
    private javax.swing.JMenuItem timekeepingReportsMenuItem;
    private javax.swing.JMenuItem userAccountMenuItem;
    private javax.swing.JLabel userLabel;
    private javax.swing.JMenuItem websiteMenuItem;
    /**
     * Groups the radio items created by showMenu, one per opened form, so selecting one deselects
     * the others.
     */
    private javax.swing.ButtonGroup windowButtonGroup;
    /**
     * Collects the period combo binding and the always-on-top binding; neither takes effect until
     * bind() at the end of initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * The UIManager defaults are set before initComponents so the components created there pick
     * them up.
     */
    public MainMDI() {

        UIManager.put("nimbusDisabledText", Color.BLACK);

        UIManager.put("MenuItem[Disabled].textForeground", Color.decode("#8e8f91"));
        UIManager.put("\"JCalendar\".background", Color.BLACK);

        // Loads the window icon from the classpath. The same resource is used again in the About
        // box.
        setIconImage(new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("form/vade.png"))).getImage());

        // Must run first: it creates entityManager and the query result lists that everything
        // below depends on.
        initComponents();

        // Pick the download site and title from the database the persistence unit points to
        EntityManagerFactory emf = entityManager.getEntityManagerFactory();
        // The URL is read from the factory's properties. If the property is absent, url is null
        // and the contains checks throw.
        Map<String, Object> emfProperties = emf.getProperties();
        String url = (String) emfProperties.get("javax.persistence.jdbc.url");
        // Only the first matching substring applies. This branch sets the website but not the
        // title, so the frame keeps the empty title JFrame starts with.
        if (url.contains("branchpayroll")) {
            website = "http://vendor.example/wp/branch-payroll";
        } else if (url.contains("gajapayroll")) {
            website = "http://vendor.example/wp/beta-payroll";
            this.setTitle(" Beta Payroll 1.50");
        } else {
            website = "http://vendor.example/wp/main-payroll";
            this.setTitle(" HRIS Ver 1.50");
        }

        // Must run after the menus exist and before login, because login's call to setMenuEnabled
        // walks the menuItems list that this fills.
        loadShortcuts();

        // Runs before login, so a database newer than the program ends the process before any
        // credentials are asked for.
        checkVer();

        // Blocks on a modal dialog until a valid login; cancelling or closing it exits the
        // program.
        login();

        // Other forms read the EntityManager through Variables, and it is only published after
        // login has succeeded.
        Variables.setEntityManager(entityManager);

        runScript();
    }

    /**
     * Called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates the binding group first so the combo and always-on-top bindings below can be
        // added to it.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        skinsButtonGroup = new javax.swing.ButtonGroup();
        // Under a GUI builder's design time no database is touched and the queries and lists below
        // stay null or empty. At run time the persistence unit named "PU" is opened here.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The three queries run at once, so a database failure here aborts construction before any
        // window appears.
        systemQuery = java.beans.Beans.isDesignTime()? null : entityManager.createQuery("SELECT s FROM System s");
        systemList = java.beans.Beans.isDesignTime()? java.util.Collections.emptyList() : systemQuery.getResultList();
        windowButtonGroup = new javax.swing.ButtonGroup();
        periodQuery = java.beans.Beans.isDesignTime()? null : entityManager.createQuery("SELECT p FROM Period p");
        periodList = java.beans.Beans.isDesignTime()? java.util.Collections.emptyList() : periodQuery.getResultList();
        periodCombo = new javax.swing.JComboBox();
        settingsQuery = java.beans.Beans.isDesignTime()? null : entityManager.createQuery("SELECT s FROM Settings s");
        settingsList = java.beans.Beans.isDesignTime()? java.util.Collections.emptyList() : settingsQuery.getResultList();
        statusPanel = new javax.swing.JPanel();
        userLabel = new javax.swing.JLabel();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        changePeriodMenuItem = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        logoutMenuItem = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        changePasswordMenuItem = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JPopupMenu.Separator();
        systemMenu = new javax.swing.JMenu();
        userAccountMenuItem = new javax.swing.JMenuItem();
        accessGroupMenuItem = new javax.swing.JMenuItem();
        seriesMenuItem = new javax.swing.JMenuItem();
        exitMenuItem = new javax.swing.JMenuItem();
        _201Menu = new javax.swing.JMenu();
        employeeMenuItem = new javax.swing.JMenuItem();
        _201MaintenanceMenu = new javax.swing.JMenu();
        companyMenuItem = new javax.swing.JMenuItem();
        branchMenuItem = new javax.swing.JMenuItem();
        positionMenuItem = new javax.swing.JMenuItem();
        departmentMenuItem = new javax.swing.JMenuItem();
        bankMenuItem = new javax.swing.JMenuItem();
        _201ReportsMenuItem = new javax.swing.JMenuItem();
        benefitsMenu = new javax.swing.JMenu();
        allowanceMenuItem = new javax.swing.JMenuItem();
        leaveMenuItem = new javax.swing.JMenuItem();
        benefitsMaintenanceMenu = new javax.swing.JMenu();
        leavetypeMenuItem = new javax.swing.JMenuItem();
        benefitsReportsMenuItem = new javax.swing.JMenuItem();
        timeKeepingMenu = new javax.swing.JMenu();
        logUploadMenuItem = new javax.swing.JMenuItem();
        timeKeepingMaintenanceMenu = new javax.swing.JMenu();
        shiftMenuItem = new javax.swing.JMenuItem();
        shiftGroupMenuItem = new javax.swing.JMenuItem();
        timekeepingReportsMenuItem = new javax.swing.JMenuItem();
        payrollMenu = new javax.swing.JMenu();
        generatePayrollMenuItem = new javax.swing.JMenuItem();
        payrollMenuItem = new javax.swing.JMenuItem();
        adjustmentMenuItem = new javax.swing.JMenuItem();
        loanEntryMenuItem = new javax.swing.JMenuItem();
        regulatoryMenu = new javax.swing.JMenu();
        sssMenuItem = new javax.swing.JMenuItem();
        philhealthMenuItem = new javax.swing.JMenuItem();
        taxMenuItem = new javax.swing.JMenuItem();
        regulatoryReportsMenu = new javax.swing.JMenu();
        philhealthMemberListingMenuItem = new javax.swing.JMenuItem();
        payrollMaintenanceMenu = new javax.swing.JMenu();
        payrollSettingsMenuItem = new javax.swing.JMenuItem();
        periodMenuItem = new javax.swing.JMenuItem();
        holidayMenuItem = new javax.swing.JMenuItem();
        adjustmentTypeMenuItem = new javax.swing.JMenuItem();
        payrollReportsMenuItem = new javax.swing.JMenuItem();
        bankTransmittalMenuItem = new javax.swing.JMenuItem();
        thirteenthMonthMenuItem = new javax.swing.JMenuItem();
        settingsMenu = new javax.swing.JMenu();
        skinsMenu = new javax.swing.JMenu();
        nimbusRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        windowsRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        graphiteRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        mintRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        alwaysOnTopMenuItem = new javax.swing.JCheckBoxMenuItem();
        helpMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();
        websiteMenuItem = new javax.swing.JMenuItem();

        // Binds periodList to the combo's items. READ_WRITE together with null source-null and
        // unreadable values keeps the combo empty instead of failing when the list has no entries.
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodCombo, "periodComboElements");
        jComboBoxBinding.setSourceNullValue(null);
        jComboBoxBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jComboBoxBinding);

        // Closing the window ends the JVM, which is the same effect as the Exit item.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Together with the mouse-press listener below, this lets the frame be dragged by any part
        // of its own surface.
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
        });

        // The font size 10 applies to the status panel, whose only child is the user label.
        statusPanel.setFont(new java.awt.Font("sansserif", 0, 10)); // NOI18N

        // Login replaces this text with the user code and name.
        userLabel.setText("Not logged in");
        userLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(userLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addComponent(userLabel)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Lays the menu bar out as a two-column grid with as many rows as needed. With seven top
        // menus that gives four rows, which fits the 300 by 120 preferred size.
        menuBar.setLayout(new java.awt.GridLayout(0, 2));
        menuBar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        menuBar.setPreferredSize(new java.awt.Dimension(300, 120));

        // No action commands are set on most items, so each item's command is its text.
        // loadShortcuts freezes that text as the command before adding a number prefix, and
        // setMenuEnabled and showMenu rely on the unprefixed command.
        fileMenu.setText("File");

        changePeriodMenuItem.setText("Change Period");
        changePeriodMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changePeriodMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(changePeriodMenuItem);
        fileMenu.add(jSeparator1);

        logoutMenuItem.setText("Logout");
        logoutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoutMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(logoutMenuItem);
        fileMenu.add(jSeparator4);

        changePasswordMenuItem.setText("Change Password");
        changePasswordMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changePasswordMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(changePasswordMenuItem);
        fileMenu.add(jSeparator5);

        systemMenu.setText("System");

        userAccountMenuItem.setText("User Account");
        userAccountMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                userAccountMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(userAccountMenuItem);

        accessGroupMenuItem.setText("Access Group");
        accessGroupMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accessGroupMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(accessGroupMenuItem);

        seriesMenuItem.setText("Series");
        seriesMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                seriesMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(seriesMenuItem);

        fileMenu.add(systemMenu);

        // The mnemonic set here is overwritten by loadShortcuts, which gives every item a digit
        // mnemonic.
        exitMenuItem.setMnemonic('x');
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        // The label "201" is also this menu's command, so no rights check runs on it directly;
        // setMenuEnabled skips JMenu entries.
        _201Menu.setText("201");

        employeeMenuItem.setText("Employee");
        employeeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                employeeMenuItemActionPerformed(evt);
            }
        });
        _201Menu.add(employeeMenuItem);

        _201MaintenanceMenu.setText("Maintenance");

        companyMenuItem.setText("Company");
        companyMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                companyMenuItemActionPerformed(evt);
            }
        });
        _201MaintenanceMenu.add(companyMenuItem);

        branchMenuItem.setText("Branch");
        branchMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                branchMenuItemActionPerformed(evt);
            }
        });
        _201MaintenanceMenu.add(branchMenuItem);

        positionMenuItem.setText("Position");
        positionMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                positionMenuItemActionPerformed(evt);
            }
        });
        _201MaintenanceMenu.add(positionMenuItem);

        departmentMenuItem.setText("Department");
        departmentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                departmentMenuItemActionPerformed(evt);
            }
        });
        _201MaintenanceMenu.add(departmentMenuItem);

        bankMenuItem.setText("Bank");
        bankMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankMenuItemActionPerformed(evt);
            }
        });
        _201MaintenanceMenu.add(bankMenuItem);

        _201Menu.add(_201MaintenanceMenu);

        _201ReportsMenuItem.setText("Reports");
        // An explicit command separates this "Reports" item from the other three. The rights key
        // becomes "201 Reports - View", and showMenu uses "201 Reports" as the form title.
        _201ReportsMenuItem.setActionCommand("201 Reports");
        _201ReportsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                _201ReportsMenuItemActionPerformed(evt);
            }
        });
        _201Menu.add(_201ReportsMenuItem);

        menuBar.add(_201Menu);

        benefitsMenu.setText("Benefits");

        allowanceMenuItem.setText("Allowance");
        allowanceMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allowanceMenuItemActionPerformed(evt);
            }
        });
        benefitsMenu.add(allowanceMenuItem);

        leaveMenuItem.setText("Leaves");
        leaveMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                leaveMenuItemActionPerformed(evt);
            }
        });
        benefitsMenu.add(leaveMenuItem);

        benefitsMaintenanceMenu.setText("Maintenance");

        leavetypeMenuItem.setText("Leave Type");
        leavetypeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                leavetypeMenuItemActionPerformed(evt);
            }
        });
        benefitsMaintenanceMenu.add(leavetypeMenuItem);

        benefitsMenu.add(benefitsMaintenanceMenu);

        benefitsReportsMenuItem.setText("Reports");
        // Distinct command for the same reason as the 201 Reports item: the rights key is
        // "Benefits Reports - View".
        benefitsReportsMenuItem.setActionCommand("Benefits Reports");
        benefitsReportsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                benefitsReportsMenuItemActionPerformed(evt);
            }
        });
        benefitsMenu.add(benefitsReportsMenuItem);

        menuBar.add(benefitsMenu);

        timeKeepingMenu.setText("Time Keeping");

        logUploadMenuItem.setText("Log Upload");
        logUploadMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logUploadMenuItemActionPerformed(evt);
            }
        });
        timeKeepingMenu.add(logUploadMenuItem);

        timeKeepingMaintenanceMenu.setText("Maintenance");

        shiftMenuItem.setText("Shift");
        shiftMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shiftMenuItemActionPerformed(evt);
            }
        });
        timeKeepingMaintenanceMenu.add(shiftMenuItem);

        shiftGroupMenuItem.setText("Shift Group");
        shiftGroupMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shiftGroupMenuItemActionPerformed(evt);
            }
        });
        timeKeepingMaintenanceMenu.add(shiftGroupMenuItem);

        timeKeepingMenu.add(timeKeepingMaintenanceMenu);

        timekeepingReportsMenuItem.setText("Reports");
        // The rights key becomes "Timekeeping Reports - View" and the form title "Timekeeping
        // Reports".
        timekeepingReportsMenuItem.setActionCommand("Timekeeping Reports");
        timekeepingReportsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                timekeepingReportsMenuItemActionPerformed(evt);
            }
        });
        timeKeepingMenu.add(timekeepingReportsMenuItem);

        menuBar.add(timeKeepingMenu);

        payrollMenu.setText("Payroll");

        generatePayrollMenuItem.setText("Generate Payroll");
        generatePayrollMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generatePayrollMenuItemActionPerformed(evt);
            }
        });
        payrollMenu.add(generatePayrollMenuItem);

        payrollMenuItem.setText("Payroll");
        payrollMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollMenuItemActionPerformed(evt);
            }
        });
        payrollMenu.add(payrollMenuItem);

        adjustmentMenuItem.setText("Salary Adjustment Entry");
        adjustmentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustmentMenuItemActionPerformed(evt);
            }
        });
        payrollMenu.add(adjustmentMenuItem);

        loanEntryMenuItem.setText("Loan Entry");
        loanEntryMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loanEntryMenuItemActionPerformed(evt);
            }
        });
        payrollMenu.add(loanEntryMenuItem);

        regulatoryMenu.setText("Regulatory");

        sssMenuItem.setText("SSS");
        sssMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sssMenuItemActionPerformed(evt);
            }
        });
        regulatoryMenu.add(sssMenuItem);

        philhealthMenuItem.setText("Philhealth");
        philhealthMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                philhealthMenuItemActionPerformed(evt);
            }
        });
        regulatoryMenu.add(philhealthMenuItem);

        taxMenuItem.setText("Tax");
        taxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                taxMenuItemActionPerformed(evt);
            }
        });
        regulatoryMenu.add(taxMenuItem);

        regulatoryReportsMenu.setText("Reports");

        // This item sits four levels deep (Payroll, Regulatory, Reports, item), the deepest level
        // loadShortcuts numbers.
        philhealthMemberListingMenuItem.setText("Philhealth Member Listing");
        philhealthMemberListingMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                philhealthMemberListingMenuItemActionPerformed(evt);
            }
        });
        regulatoryReportsMenu.add(philhealthMemberListingMenuItem);

        regulatoryMenu.add(regulatoryReportsMenu);

        payrollMenu.add(regulatoryMenu);

        payrollMaintenanceMenu.setText("Maintenance");

        payrollSettingsMenuItem.setText("Payroll Settings");
        payrollSettingsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollSettingsMenuItemActionPerformed(evt);
            }
        });
        payrollMaintenanceMenu.add(payrollSettingsMenuItem);

        periodMenuItem.setText("Period");
        periodMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                periodMenuItemActionPerformed(evt);
            }
        });
        payrollMaintenanceMenu.add(periodMenuItem);

        holidayMenuItem.setText("Holiday");
        holidayMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                holidayMenuItemActionPerformed(evt);
            }
        });
        payrollMaintenanceMenu.add(holidayMenuItem);

        adjustmentTypeMenuItem.setText("Adjustment Type");
        adjustmentTypeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustmentTypeMenuItemActionPerformed(evt);
            }
        });
        payrollMaintenanceMenu.add(adjustmentTypeMenuItem);

        payrollMenu.add(payrollMaintenanceMenu);

        payrollReportsMenuItem.setText("Reports");
        // The rights key becomes "Payroll Reports - View".
        payrollReportsMenuItem.setActionCommand("Payroll Reports");
        payrollReportsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollReportsMenuItemActionPerformed(evt);
            }
        });
        payrollMenu.add(payrollReportsMenuItem);

        bankTransmittalMenuItem.setText("Bank Transmittal");
        bankTransmittalMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankTransmittalMenuItemActionPerformed(evt);
            }
        });
        payrollMenu.add(bankTransmittalMenuItem);

        thirteenthMonthMenuItem.setText("13th Month");
        thirteenthMonthMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                thirteenthMonthMenuItemActionPerformed(evt);
            }
        });
        payrollMenu.add(thirteenthMonthMenuItem);

        menuBar.add(payrollMenu);

        settingsMenu.setText("Settings");

        skinsMenu.setText("Skins");

        // The four skin items share one button group, so only one look-and-feel choice shows as
        // selected.
        skinsButtonGroup.add(nimbusRadioButtonMenuItem);
        nimbusRadioButtonMenuItem.setText("Nimbus");
        nimbusRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(nimbusRadioButtonMenuItem);

        skinsButtonGroup.add(windowsRadioButtonMenuItem);
        windowsRadioButtonMenuItem.setText("Windows");
        windowsRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(windowsRadioButtonMenuItem);

        skinsButtonGroup.add(graphiteRadioButtonMenuItem);
        // Preselected to match the Graphite look and feel that main installs before the frame is
        // built.
        graphiteRadioButtonMenuItem.setSelected(true);
        graphiteRadioButtonMenuItem.setText("Graphite");
        graphiteRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(graphiteRadioButtonMenuItem);

        skinsButtonGroup.add(mintRadioButtonMenuItem);
        mintRadioButtonMenuItem.setText("Mint");
        mintRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(mintRadioButtonMenuItem);

        settingsMenu.add(skinsMenu);

        alwaysOnTopMenuItem.setText("Always on Top");

        // The two-way binding keeps the frame's alwaysOnTop property and the check box in step in
        // both directions, so no action listener is needed.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${alwaysOnTop}"), alwaysOnTopMenuItem, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        settingsMenu.add(alwaysOnTopMenuItem);

        menuBar.add(settingsMenu);

        helpMenu.setText("Help");

        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenuItem);

        websiteMenuItem.setText("Website");
        websiteMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                websiteMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(websiteMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // The content pane holds only the status panel. Feature forms open as separate windows
        // through showMenu.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // Activates the bindings. The combo only receives the period list from this point on.
        bindingGroup.bind();

        // Sizes the frame to the menu bar's preferred size plus the status panel.
        pack();
    }

    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
        // Other methods end the program by calling exitMenuItem.doClick(), which lands here.
        System.exit(0);
}//GEN-LAST:event_exitMenuItemActionPerformed

    private void logoutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logoutMenuItemActionPerformed
        // Reuses the login dialog. Menu states and the user label stay as they were until a new
        // login succeeds, and cancelling exits.
        login();
}//GEN-LAST:event_logoutMenuItemActionPerformed

    private void userAccountMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_userAccountMenuItemActionPerformed
        showMenu(UserMaster.class, evt);
}//GEN-LAST:event_userAccountMenuItemActionPerformed

    private void seriesMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_seriesMenuItemActionPerformed
        showMenu(SeriesMaster.class, evt);
    }//GEN-LAST:event_seriesMenuItemActionPerformed

    private void accessGroupMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_accessGroupMenuItemActionPerformed
        showMenu(UsergroupMaster.class, evt);
}//GEN-LAST:event_accessGroupMenuItemActionPerformed

    private void changePasswordMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changePasswordMenuItemActionPerformed
        changePassword();
    }//GEN-LAST:event_changePasswordMenuItemActionPerformed

    private void skinChanged(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_skinChanged
        // The radio item's text carries the number prefix added by loadShortcuts (for example "[3]
        // Graphite"). setSkin matches by substring, so the prefix does not matter.
        setSkin(((JRadioButtonMenuItem) evt.getSource()).getText());
}//GEN-LAST:event_skinChanged

    private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aboutMenuItemActionPerformed
        showAbout();
}//GEN-LAST:event_aboutMenuItemActionPerformed

    private void websiteMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_websiteMenuItemActionPerformed
        try {
            // Opens whichever website the constructor selected from the JDBC URL. An IOException
            // from the browser is shown as a message.
            Desktop.getDesktop().browse(URI.create(website));
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }//GEN-LAST:event_websiteMenuItemActionPerformed

    private void formMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMousePressed
        // Stores the press position relative to the frame. The drag handler measures movement from
        // here.
        point.x = evt.getX();
        point.y = evt.getY();
}//GEN-LAST:event_formMousePressed

    private void formMouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseDragged
        Point p = getLocation();
        // Moves the frame by how far the pointer has travelled since the press. For example,
        // pressing at (10,5) and dragging to (15,9) shifts the frame by (5,4). Because the frame
        // moves under the pointer, the next drag event is again measured near the pressed point.
        setLocation(p.x + evt.getX() - point.x, p.y + evt.getY() - point.y);
}//GEN-LAST:event_formMouseDragged

    private void employeeMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_employeeMenuItemActionPerformed
        // Like the handlers below, this delegates to showMenu. The opened form's title comes from
        // this item's action command.
        showMenu(EmployeeMaster.class, evt);
    }//GEN-LAST:event_employeeMenuItemActionPerformed

    private void payrollMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollMenuItemActionPerformed
        showMenu(PayrollEntry.class, evt);
    }//GEN-LAST:event_payrollMenuItemActionPerformed

    private void sssMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sssMenuItemActionPerformed
        showMenu(SSSMaster.class, evt);
    }//GEN-LAST:event_sssMenuItemActionPerformed

    private void philhealthMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_philhealthMenuItemActionPerformed
        showMenu(PhilhealthMaster.class, evt);
    }//GEN-LAST:event_philhealthMenuItemActionPerformed

    private void shiftMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_shiftMenuItemActionPerformed
        showMenu(ShiftMaster.class, evt);
    }//GEN-LAST:event_shiftMenuItemActionPerformed

    private void positionMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_positionMenuItemActionPerformed
        showMenu(PositionMaster.class, evt);
    }//GEN-LAST:event_positionMenuItemActionPerformed

    private void branchMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_branchMenuItemActionPerformed
        showMenu(BranchMaster.class, evt);
    }//GEN-LAST:event_branchMenuItemActionPerformed

    private void departmentMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_departmentMenuItemActionPerformed
        showMenu(DepartmentMaster.class, evt);
    }//GEN-LAST:event_departmentMenuItemActionPerformed

    private void adjustmentTypeMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_adjustmentTypeMenuItemActionPerformed
        showMenu(AdjustmentTypeMaster.class, evt);
    }//GEN-LAST:event_adjustmentTypeMenuItemActionPerformed

    private void periodMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_periodMenuItemActionPerformed
        showMenu(PeriodMaster.class, evt);
    }//GEN-LAST:event_periodMenuItemActionPerformed

    private void logUploadMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logUploadMenuItemActionPerformed
        showMenu(LogUpload.class, evt);
    }//GEN-LAST:event_logUploadMenuItemActionPerformed

    private void leaveMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_leaveMenuItemActionPerformed
        showMenu(LeaveEntry.class, evt);
    }//GEN-LAST:event_leaveMenuItemActionPerformed

    private void adjustmentMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_adjustmentMenuItemActionPerformed
        showMenu(SalaryAdjustmentEntry.class, evt);
    }//GEN-LAST:event_adjustmentMenuItemActionPerformed

    private void taxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_taxMenuItemActionPerformed
        showMenu(TaxMaster.class, evt);
    }//GEN-LAST:event_taxMenuItemActionPerformed

    private void changePeriodMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changePeriodMenuItemActionPerformed
        changePeriod();
}//GEN-LAST:event_changePeriodMenuItemActionPerformed

    private void loanEntryMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loanEntryMenuItemActionPerformed
        showMenu(LoanEntry.class, evt);
    }//GEN-LAST:event_loanEntryMenuItemActionPerformed

    private void holidayMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_holidayMenuItemActionPerformed
        showMenu(HolidayMaster.class, evt);
    }//GEN-LAST:event_holidayMenuItemActionPerformed

    private void payrollSettingsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollSettingsMenuItemActionPerformed
        showMenu(PayrollSettings.class, evt);
    }//GEN-LAST:event_payrollSettingsMenuItemActionPerformed

    private void philhealthMemberListingMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_philhealthMemberListingMenuItemActionPerformed
        // Unlike the other items, this one shows a report directly through ReportLoader instead of
        // opening a BaseForm, so no window radio item is created.
        ReportLoader.showGeneric("PhilhealthMemberListing", entityManager);
    }//GEN-LAST:event_philhealthMemberListingMenuItemActionPerformed

    private void leavetypeMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_leavetypeMenuItemActionPerformed
        showMenu(LeaveTypeMaster.class, evt);
    }//GEN-LAST:event_leavetypeMenuItemActionPerformed

    private void allowanceMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_allowanceMenuItemActionPerformed
        showMenu(AllowanceEntry.class, evt);
    }//GEN-LAST:event_allowanceMenuItemActionPerformed

    private void timekeepingReportsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_timekeepingReportsMenuItemActionPerformed
        showMenu(TimekeepingReports.class, evt);
    }//GEN-LAST:event_timekeepingReportsMenuItemActionPerformed

    private void payrollReportsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollReportsMenuItemActionPerformed
        showMenu(PayrollReports.class, evt);
    }//GEN-LAST:event_payrollReportsMenuItemActionPerformed

    private void benefitsReportsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_benefitsReportsMenuItemActionPerformed
        showMenu(BenefitsReports.class, evt);
    }//GEN-LAST:event_benefitsReportsMenuItemActionPerformed

    private void generatePayrollMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_generatePayrollMenuItemActionPerformed
        showMenu(GeneratePayroll.class, evt);
    }//GEN-LAST:event_generatePayrollMenuItemActionPerformed

    private void bankMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bankMenuItemActionPerformed
        showMenu(BankMaster.class, evt);
    }//GEN-LAST:event_bankMenuItemActionPerformed

    private void shiftGroupMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_shiftGroupMenuItemActionPerformed
        showMenu(ShiftGroupMaster.class, evt);
    }//GEN-LAST:event_shiftGroupMenuItemActionPerformed

    private void _201ReportsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event__201ReportsMenuItemActionPerformed
        showMenu(_201Reports.class, evt);
    }//GEN-LAST:event__201ReportsMenuItemActionPerformed

    private void bankTransmittalMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bankTransmittalMenuItemActionPerformed
        // The Bank Transmittal item opens the ChinaDownload form. Its title is still "Bank
        // Transmittal", taken from the item's action command.
        showMenu(ChinaDownload.class, evt);
    }//GEN-LAST:event_bankTransmittalMenuItemActionPerformed

    private void thirteenthMonthMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_thirteenthMonthMenuItemActionPerformed
        // The 13th Month item opens AlphalistEntry, titled "13th Month" by showMenu.
        showMenu(AlphalistEntry.class, evt);
    }//GEN-LAST:event_thirteenthMonthMenuItemActionPerformed

    private void companyMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_companyMenuItemActionPerformed
        // The Company item opens SectionMaster, titled "Company" by showMenu.
        showMenu(SectionMaster.class, evt);
    }//GEN-LAST:event_companyMenuItemActionPerformed

    public static void main(String[] args) throws InterruptedException, InvocationTargetException {

        // Sets the look and feel synchronously on the event thread, before the frame is built, so
        // its components are created with Graphite. If that fails, the exception is ignored and
        // the default look and feel stays.
        SwingUtilities.invokeAndWait(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel(new GraphiteLookAndFeel());
                } catch (UnsupportedLookAndFeelException e) {
                }
            }
        });

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The constructor runs the version check and the modal login on the event thread,
                // so the frame only becomes visible after a successful login.
                MainMDI main = new MainMDI();
                main.setVisible(true);
                // Passing null centres the frame on the screen. This runs after setVisible, so the
                // frame may appear briefly at its default location first.
                main.setLocationRelativeTo(null);
            }
        });
    }

    private void setSkin(String skin) {
        try {
            // The checks run in sequence and any later match overrides an earlier one. Only
            // Graphite and Mint are reachable from the Skins menu as built here.
            if (skin.contains("Graphite")) {
                UIManager.setLookAndFeel(new GraphiteLookAndFeel());
            }
            if (skin.contains("Noire")) {
                UIManager.setLookAndFeel(new NoireLookAndFeel());
            }
            if (skin.contains("Smart")) {
                UIManager.setLookAndFeel(new SmartLookAndFeel());
            }
            if (skin.contains("Texture")) {
                UIManager.setLookAndFeel(new TextureLookAndFeel());
            }
            if (skin.contains("Mint")) {
                UIManager.setLookAndFeel(new MintLookAndFeel());
            }
            // Also matches installed look and feels by name, which handles the "Nimbus" and
            // "Windows" items, for example "[1] Nimbus" contains "Nimbus". If nothing matches, the
            // current look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if (skin.contains(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
            // Repaints only this frame's component tree with the new look and feel.
            SwingUtilities.updateComponentTreeUI(this);
        } catch (ClassNotFoundException ex) {
            // Each failure is logged and the frame keeps whatever look and feel was last set
            // successfully.
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void setImage() {
        // Loads "images/vade.png", a different path from the icon the constructor loads.
        URL url = ClassLoader.getSystemResource("images/vade.png");
        Toolkit kit = Toolkit.getDefaultToolkit();
        Image img = kit.createImage(url);
        // getFrames is static and returns every frame the application has created. Index 0 is the
        // first one, which need not be this frame.
        this.getFrames()[0].setIconImage(img);
    }

    // Compares the program version with the one stored in the database, upgrading or exiting as needed
    private void checkVer() {
        // When the table is empty, a row with version "1.00" is persisted in its own transaction
        // and added to systemList. That way get(0) below always has a row.
        if (systemList.isEmpty()) {
            entityManager.getTransaction().begin();
            entity.System s = new entity.System(true);
            s.setVersion("1.00");
            systemList.add(s);
            entityManager.persist(s);
            entityManager.getTransaction().commit();
        }
        // Version strings are compared as integers with the dots removed. Example: stored "1.00"
        // becomes 100 and the program's "1.50" becomes 150. Both strings need the same number of
        // digits after the dot, because "1.5" would become 15.
        int dbVer = Integer.parseInt(systemList.get(0).getVersion().replace(".", ""));
        int progVer = Integer.parseInt(version.replace(".", ""));

        // Program newer than database: the managed System row gets the program's version, and
        // commit writes it. With 150 against 100 this branch runs.
        if (progVer > dbVer) {
            entityManager.getTransaction().begin();
            systemList.get(0).setVersion(version);
            entityManager.getTransaction().commit();
            JOptionPane.showMessageDialog(this, "Successfully updated to version " + version);
        } else if (dbVer != progVer) {
            JOptionPane.showMessageDialog(this, "Current installed version is " + version + ". Newer version is required to proceed. Redirecting to download site.");
            try {
                Desktop.getDesktop().browse(URI.create(website));
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, e.getMessage());
            }
            // Ends the process through the Exit item's handler, so nothing after checkVer runs in
            // this case.
            exitMenuItem.doClick();
        }
    }

    // Prefixes each menu entry with a numbered mnemonic, per menu level, and collects the entries
    private void loadShortcuts() {
        // There is one counter per menu depth. count2 and count3 are reset after each parent menu
        // so numbering restarts at 1 inside every menu, and count4 is local to each third-level
        // menu.
        Integer count1 = 1, count2 = 1, count3 = 1;

        for (Component level1 : menuBar.getComponents()) {
            if (level1 instanceof JMenu) {
                for (Component level2 : ((JMenu) level1).getMenuComponents()) {
                    if (level2 instanceof JMenu) {
                        for (Component level3 : ((JMenu) level2).getMenuComponents()) {
                            if (level3 instanceof JMenu) {
                                int count4 = 1;
                                for (Component level4 : ((JMenu) level3).getMenuComponents()) {
                                    // Fourth-level items are the deepest ones handled. Re-setting
                                    // the action command to its current value freezes the
                                    // unprefixed text as the command before "[n] " is added. The
                                    // mnemonic is the first digit only, so a tenth item would get
                                    // '1' again.
                                    if (level4 instanceof JMenuItem) {
                                        ((JMenuItem) level4).setActionCommand(((JMenuItem) level4).getActionCommand());
                                        ((JMenuItem) level4).setText("[" + count4 + "] " + ((JMenuItem) level4).getText());
                                        ((JMenuItem) level4).setMnemonic(Integer.toString(count4++).charAt(0));
                                        menuItems.add((JMenuItem) level4);
                                    }
                                }
                            }
                            if (level3 instanceof JMenuItem || level3 instanceof JMenu) {
                                // The command is read before setText, because an item without an
                                // explicit command returns its text. Setting it back afterward
                                // keeps, for example, "Employee" rather than "[1] Employee".
                                // Separators are not JMenuItem and do not consume a number.
                                String actionCommand = ((JMenuItem) level3).getActionCommand();
                                ((JMenuItem) level3).setText("[" + count3 + "] " + ((JMenuItem) level3).getText());
                                ((JMenuItem) level3).setMnemonic((count3.toString().charAt(0)));
                                ((JMenuItem) level3).setActionCommand(actionCommand);
                                // A third-level submenu is added after its own children, and it
                                // also gets a number among its siblings. For example, under
                                // Payroll > Regulatory the entries are [1] SSS, [2] Philhealth,
                                // [3] Tax and [4] Reports.
                                menuItems.add(((JMenuItem) level3));
                                count3++;
                            }
                        }
                        count3 = 1;
                    }
                    if (level2 instanceof JMenuItem || level2 instanceof JMenu) {
                        // Second-level numbering, for example in File: [1] Change Period, [2]
                        // Logout, [3] Change Password, [4] System, [5] Exit. Payroll's nine
                        // entries stay below ten, so each mnemonic digit is distinct.
                        String actionCommand = ((JMenuItem) level2).getActionCommand();
                        ((JMenuItem) level2).setText("[" + count2 + "] " + ((JMenuItem) level2).getText());
                        ((JMenuItem) level2).setMnemonic((count2.toString().charAt(0)));
                        ((JMenuItem) level2).setActionCommand(actionCommand);
                        menuItems.add(((JMenuItem) level2));
                        count2++;
                    }
                }
                count2 = 1;
            }

            if (level1 instanceof JMenuItem || level1 instanceof JMenu) {
                // The top menus become [1] File through [7] Help, so Alt plus a digit opens a menu
                // once the prefixes are in place.
                String actionCommand = ((JMenuItem) level1).getActionCommand();
                ((JMenuItem) level1).setText("[" + count1 + "] " + ((JMenuItem) level1).getText());
                ((JMenuItem) level1).setMnemonic((count1.toString().charAt(0)));
                ((JMenuItem) level1).setActionCommand(actionCommand);
                menuItems.add(((JMenuItem) level1));
                count1++;
            }
        }
    }

    public void showMenu(Class formClass, ActionEvent evt) {
        // Opens the form through its public no-argument constructor.
        showMenu(formClass, evt, null);
    }

    /**
     * With a non-null arg, the constructor is looked up by arg's exact runtime class, because
     * getConstructor does not match supertypes. Within this class, every call passes null.
     */
    private void showMenu(Class formClass, final ActionEvent evt, Object arg) {
        try {
            final BaseForm newForm;
            if (arg != null) {
                newForm = (BaseForm) formClass.getConstructor(arg.getClass()).newInstance(arg);
            } else {
                // Class.newInstance passes a constructor's exceptions through unwrapped, so on
                // this path they do not arrive as InvocationTargetException.
                newForm = (BaseForm) formClass.newInstance();
            }
            // Each call creates a new instance, so choosing the same menu item twice opens two
            // separate windows.
            newForm.setVisible(true);
            // The title comes from the action command that loadShortcuts froze, or from an
            // explicit one such as "Payroll Reports", so it never carries the "[n] " prefix.
            newForm.setBaseTitle(evt.getActionCommand());
            newForm.setLocation(0, 0);

            // Creates a radio item named after the form and selects it in windowButtonGroup, which
            // marks this form as the current one.
            final JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(newForm.getBaseTitle());
            windowButtonGroup.add(menuItem);
            menuItem.setSelected(true);

            // Choosing the radio item gives focus back to its form.
            menuItem.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    menuItem.setSelected(true);
                    newForm.requestFocus();
                }
            });

            newForm.addWindowListener(new WindowAdapter() {

                // Closing itself is left to the form; cleanup happens in windowClosed, which fires
                // only once the window is disposed.
                @Override
                public void windowClosing(WindowEvent evt) {
                }

                @Override
                public void windowActivated(WindowEvent evt) {
                    menuItem.setSelected(true);
                }

                // Removes the form's radio item from the group when the form is disposed, so
                // closed forms no longer take part in the group's single selection.
                @Override
                public void windowClosed(WindowEvent evt) {
                    windowButtonGroup.remove(menuItem);
                }
            });

        } catch (InstantiationException ex) {
            // Every reflection failure is reported to the user as a message dialog and no form is
            // opened. Runtime exceptions thrown by a constructor are not caught here.
            JOptionPane.showMessageDialog(this, ex.getMessage());
        } catch (IllegalAccessException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        } catch (IllegalArgumentException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        } catch (InvocationTargetException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        } catch (NoSuchMethodException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }

    public final void setMenuEnabled(boolean val) {
        // Enables or disables all top-level menus together. With false, only these change and the
        // item states below are left as they are.
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            menuBar.getMenu(i).setEnabled(val);
        }

        // With true, each leaf item's enabled state is recomputed from the logged-in user's
        // rights.
        if (val) {
            for (int i = 0; i < menuItems.size(); i++) {
                // Submenus, the skin radio items, and items whose command contains one of the
                // listed phrases are skipped, so they stay enabled for every user. Always on Top
                // is a check-box item, which is why it is excluded by its text.
                if (!(menuItems.get(i) instanceof JMenu) && !(menuItems.get(i) instanceof JRadioButtonMenuItem)
                        && !menuItems.get(i).getActionCommand().contains("Change Period") && !menuItems.get(i).getActionCommand().contains("Logout")
                        && !menuItems.get(i).getActionCommand().contains("Exit") && !menuItems.get(i).getActionCommand().contains("Change Password")
                        && !menuItems.get(i).getActionCommand().contains("About") && !menuItems.get(i).getActionCommand().contains("Website")
                        && !menuItems.get(i).getActionCommand().contains("Always on Top")) {
                    // The rights key is the command plus " - View", for example "Employee - View"
                    // or "201 Reports - View".
                    if (LoginInfo.hasRights(menuItems.get(i).getActionCommand() + " - View")) {
                        menuItems.get(i).setEnabled(true);
                    } else {
                        menuItems.get(i).setEnabled(false);
                    }
                }
            }
        }
    }

    private void login() {
        final JTextField userField = new JTextField();
        final JPasswordField passwordField = new JPasswordField();
        // The message array stacks the labels and fields vertically in one dialog with OK and
        // Cancel.
        final JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter User Name: "), userField, new JLabel("Enter Password: "), passwordField}, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Login");
        // Focus is requested after the dialog has been shown, so the user field rather than a
        // button starts with focus.
        dialog.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        userField.requestFocusInWindow();
                    }
                });
            }
        });

        // The dialog is modal, so execution waits here until it is closed.
        dialog.setVisible(true);
        // OK yields Integer 0. Cancel yields 1, and closing the window leaves null. Anything but
        // OK ends the program.
        if (jop.getValue() == null || !jop.getValue().equals(0)) {
            exitMenuItem.doClick();
        } else {
            // The typed user name is used directly as the User primary key, so lookup is exact.
            User u = entityManager.find(User.class, userField.getText());

            if (u == null) {
                JOptionPane.showMessageDialog(this, "Invalid User.");
                // A failed attempt shows the dialog again through a recursive call; each retry
                // adds a call level until a login succeeds or is cancelled.
                login();
            } else {
                // Re-reads the row from the database so a password changed elsewhere is seen,
                // rather than a copy cached in this EntityManager.
                entityManager.refresh(u);
                String correctPassword = u.getPassword();
                if (correctPassword.equals(new String(passwordField.getPassword()))) {
                    // On success, the user is recorded in LoginInfo before setMenuEnabled, because
                    // the rights checks there read the logged-in user.
                    LoginInfo.setUser(u, entityManager);
                    setMenuEnabled(true);
                    userLabel.setText(u.getUserCode() + " - " + u.toString());
                } else {
                    JOptionPane.showMessageDialog(this, "Invalid Password.");
                    login();
                }
            }
        }
    }

    private void changePassword() {
        final JPasswordField oldPasswordField = new JPasswordField();
        final JPasswordField newPasswordField = new JPasswordField();
        final JPasswordField verifyPasswordField = new JPasswordField();
        // The three password fields are stacked in one dialog with OK and Cancel.
        final JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter Old Password: "), oldPasswordField, new JLabel("Enter New Password: "), newPasswordField, new JLabel("Verify New Password: "), verifyPasswordField}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Password:");
        dialog.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        oldPasswordField.requestFocusInWindow();
                    }
                });
            }
        });

        dialog.setVisible(true);

        // Nothing happens on Cancel or close; only OK (value 0) continues.
        if (jop.getValue() != null && jop.getValue().equals(0)) {
            // merge returns a copy managed by this EntityManager, so changes made to it inside the
            // transaction below are written on commit.
            User u = entityManager.merge(LoginInfo.getUser());
            String oldPassword = new String(oldPasswordField.getPassword());

            // The checks run in order: old password, then a length of at least 6, then that the
            // two new entries match. For example, a new password "abc12" has 5 characters and is
            // rejected before the match check.
            if (u.getPassword().equals(oldPassword)) {
                String newPassword1 = new String(newPasswordField.getPassword());
                if (newPassword1.length() >= 6) {
                    String newPassword2 = new String(verifyPasswordField.getPassword());
                    if (newPassword1.equals(newPassword2)) {
                        // The update and the LoginInfo refresh both happen inside one transaction.
                        // If the commit fails, no success message is shown.
                        entityManager.getTransaction().begin();
                        u.update();
                        u.setPassword(newPassword1);
                        LoginInfo.setUser(u, entityManager);
                        entityManager.getTransaction().commit();
                        JOptionPane.showMessageDialog(this, "Password successfully changed.");
                    } else {
                        JOptionPane.showMessageDialog(this, "Passwords did not match.");
                    }
                } else {
                    JOptionPane.showMessageDialog(this, u.msgStringMustBeAtLeast("New Password", "6"));
                }
            } else {
                JOptionPane.showMessageDialog(this, "Invalid Password.");
            }
        }
    }

    private void showAbout() {
        // Both images come from classpath resources; the first is the same file used for the
        // window icon.
        Icon iconVade = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("form/vade.png")));
        Icon iconCompany = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("report/logo.png")));

        // The message array shows each label on its own row. Version and website come from the
        // fields, so they reflect the values chosen at startup.
        JOptionPane jop = new JOptionPane(new Object[]{
                    new JLabel(iconCompany),
                    new JLabel("Acme"),
                    new JLabel(title),
                    new JLabel("Version " + version),
                    new JLabel(website),
                    new JLabel(" "),
                    new JLabel(iconVade),
                    new JLabel(" "),
                    new JLabel("Example Systems"),
                    new JLabel("555 0100 (Cebu)"),
                    new JLabel("555 0101 (Manila)"),
                    new JLabel("support@vendor.example")
                });
        // There is no option type, so the dialog has only its default button and closes without
        // any further action.
        JDialog dialog = jop.createDialog("About");
        dialog.setVisible(true);
    }

    private void changePeriod() {
        // The shared, bound periodCombo is placed inside the dialog, so its selection persists
        // between openings.
        final JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Select Period: "), periodCombo}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Change Period");
        dialog.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        periodCombo.requestFocusInWindow();
                        // Preselects the period stored in the first Settings row. This relies on
                        // settingsList being non-empty and on the stored Period equalling a combo
                        // item.
                        periodCombo.setSelectedItem(settingsList.get(0).getCurrentPeriod());
                    }
                });
            }
        });
        dialog.setVisible(true);
        if (jop.getValue() != null && jop.getValue().equals(0)) {
            // The selected period is looked up again by ID so Variables holds an instance managed
            // by this EntityManager. If the combo has no selection, getSelectedItem returns null
            // and this line throws.
            Variables.setCurrentPeriod(entityManager.find(Period.class, ((Period) periodCombo.getSelectedItem()).getPeriodID()));
            entityManager.getTransaction().begin();
            // The new current period is written to the first Settings row in its own transaction,
            // so it persists across program runs.
            settingsList.get(0).setCurrentPeriod(Variables.getCurrentPeriod());
            entityManager.getTransaction().commit();
        }
    }

    // Drops ONLY_FULL_GROUP_BY from the session's SQL mode
    private void runScript() {
        // Wrapped in a transaction because JPA requires one for executeUpdate on a resource-local
        // EntityManager.
        entityManager.getTransaction().begin();
        // Uses MySQL session variables, so it changes only the SQL mode of the connection behind
        // this EntityManager.
        entityManager.createNativeQuery("SET SESSION sql_mode=(SELECT REPLACE(@@SESSION.sql_mode,'ONLY_FULL_GROUP_BY',''))").executeUpdate();
        entityManager.getTransaction().commit();
    }
}
