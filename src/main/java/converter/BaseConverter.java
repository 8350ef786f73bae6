package converter;

import javax.swing.ComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * A converter between an entity code and the label a combo box shows; getModel gives the labels.
 */
public abstract class BaseConverter extends Converter<Object, Object> {

    public abstract ComboBoxModel getModel();
}
