/*
 * Converts between one-letter adjustment type codes and their display labels, and builds a combo
 * box model of the labels.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class AdjustmentTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public AdjustmentTypeConverter() {
        map.put('S', "Salary Deduction");
        map.put('A', "Allowance");
        map.put('L', "Loan");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty()) {
            return null;
        }
        // Only the first character is used, so "Sx" gives "Salary Deduction", and an unknown
        // letter gives null.
        Object result = map.get(arg.toString().charAt(0));
        if (result == null) {
            return null;
        }
        return result.toString();
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) {
            return null;
        }
        // Looks up by the label's first letter, which works because each label starts with its
        // code, for example "Loan" gives 'L'.
        Object result = map.get(arg.toString().charAt(0));
        if (result == null) {
            return null;
        }
        return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Order follows the hash map's iteration, not the order of the put calls.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; i++) {
            model.addElement(values[i].toString());
        }
        return model;
    }

}
