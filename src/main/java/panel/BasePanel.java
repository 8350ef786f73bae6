package panel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel that shows one entity; its registered fields are enabled only while it is editable.
 */
public abstract class BasePanel extends JPanel {

    private final List<Component> baseEditableAlways = new ArrayList<Component>();

    public abstract Object getEntity();

    public abstract void setEntity(Object entity);

    protected void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
    }

    public void setEditable(boolean editable) {
        for (Component component : baseEditableAlways) {
            component.setEnabled(editable);
        }
    }
}
