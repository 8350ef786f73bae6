package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Passes a double to a formatted field and turns the number the field parsed back into a Double.
 */
public class DoubleConverter extends Converter<Object, Object> {

    @Override
    public Object convertForward(Object arg) {
        return arg;
    }

    @Override
    public Object convertReverse(Object arg) {
        return arg == null ? null : ((Number) arg).doubleValue();
    }
}
