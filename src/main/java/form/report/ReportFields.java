package form.report;

import common.Variables;

import entity.Period;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import lookup.BaseLookup;

/**
 * The parameter fields and report buttons of the report windows. Periods, year-month and dates
 * start at the current period.
 */
final class ReportFields {

    private ReportFields() {
    }

    /**
     * Adds a label and the field, named name (the label name + "Label"), and returns the field.
     */
    static <T extends JComponent> T add(Container container, String label, String name, T field) {
        JLabel jLabel = new JLabel(label);
        jLabel.setName(name + "Label");
        field.setName(name);
        container.add(jLabel);
        container.add(field);
        return field;
    }

    static BaseLookup lookup(BaseLookup.LookupType lookupType) {
        BaseLookup lookup = new BaseLookup();
        lookup.setLookupType(lookupType);
        if (lookupType == BaseLookup.LookupType.Period) {
            lookup.setEntity(Variables.getCurrentPeriod());
        }
        return lookup;
    }

    /**
     * "yyyy-MM" of the current period's end.
     */
    static JTextField yearMonthField() {
        Period period = Variables.getCurrentPeriod();
        return new JTextField(period == null ? "" : new SimpleDateFormat("yyyy-MM").format(period.getPeriodEnd()), 10);
    }

    /**
     * A "yyyy-MM-dd" field holding the current period's start, or its end when end is true.
     */
    static JFormattedTextField dateField(boolean end) {
        JFormattedTextField field = new JFormattedTextField();
        field.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("yyyy-MM-dd"))));
        field.setColumns(10);
        Period period = Variables.getCurrentPeriod();
        if (period != null) {
            field.setValue(end ? period.getPeriodEnd() : period.getPeriodStart());
        }
        return field;
    }

    static void button(Container container, String name, String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.setName(name);
        button.addActionListener(listener);
        container.add(button);
    }

    /**
     * The chosen period's ID; 0, a period without payrolls, when none is chosen.
     */
    static int periodID(BaseLookup periodField) {
        return periodField.getEntity() == null ? 0 : ((Period) periodField.getEntity()).getPeriodID();
    }
}
