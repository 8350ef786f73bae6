-- Rows the program needs to start. Load after schema.sql: mysql payroll < seed.sql

INSERT INTO period (PeriodID, PeriodStart, PeriodEnd, Quincena) VALUES (1, '2026-12-01', '2026-12-15', 1);

INSERT INTO settings (SettingsID, CurrentPeriod, SssRatio, SssBasis, PhilhealthBasis, PhilhealthFrom, PhilhealthTo,
    PhilhealthContri, PhilhealthRatio, PagibigRatio, PagibigMax, Minimum)
VALUES (1, 1, 0.5, 'B', 'B', 10000, 100000, 0.05, 0.5, 0.5, 200, 0);

INSERT INTO taxbracket (TaxBracketID) VALUES (1);

INSERT INTO shift (ShiftCode, Description, In1, Out1, In2, Out2) VALUES ('REST', 'Rest Day', NULL, NULL, NULL, NULL);

INSERT INTO adjustmenttype (AdjustmentTypeCode, Description, Type, Taxable, Deduction) VALUES
    ('A-0029', '13th Month', 'A', 0, 0),
    ('A-0047', '14th Month', 'A', 0, 0);

INSERT INTO usergroup (UsergroupCode, Description) VALUES ('ADMIN', 'Administrator');

INSERT INTO usergrouprights (UsergroupCode, Rights) VALUES
    ('ADMIN', 'User Account - View'),
    ('ADMIN', 'Access Group - View'),
    ('ADMIN', 'Series - View'),
    ('ADMIN', 'Employee - View'),
    ('ADMIN', 'Company - View'),
    ('ADMIN', 'Branch - View'),
    ('ADMIN', 'Position - View'),
    ('ADMIN', 'Department - View'),
    ('ADMIN', 'Bank - View'),
    ('ADMIN', '201 Reports - View'),
    ('ADMIN', 'Allowance - View'),
    ('ADMIN', 'Leaves - View'),
    ('ADMIN', 'Leave Type - View'),
    ('ADMIN', 'Benefits Reports - View'),
    ('ADMIN', 'Log Upload - View'),
    ('ADMIN', 'Shift - View'),
    ('ADMIN', 'Shift Group - View'),
    ('ADMIN', 'Timekeeping Reports - View'),
    ('ADMIN', 'Generate Payroll - View'),
    ('ADMIN', 'Payroll - View'),
    ('ADMIN', 'Salary Adjustment Entry - View'),
    ('ADMIN', 'Loan Entry - View'),
    ('ADMIN', 'SSS - View'),
    ('ADMIN', 'Philhealth - View'),
    ('ADMIN', 'Tax - View'),
    ('ADMIN', 'Philhealth Member Listing - View'),
    ('ADMIN', 'Payroll Settings - View'),
    ('ADMIN', 'Period - View'),
    ('ADMIN', 'Holiday - View'),
    ('ADMIN', 'Adjustment Type - View'),
    ('ADMIN', 'Payroll Reports - View'),
    ('ADMIN', 'Bank Transmittal - View'),
    ('ADMIN', '13th Month - View');

INSERT INTO `user` (UserCode, Name, Password, UsergroupCode, Confi) VALUES ('admin', 'Administrator', 'admin123', 'ADMIN', 1);

INSERT INTO series (Prefix, LastNumber) VALUES ('PR-', 0);
