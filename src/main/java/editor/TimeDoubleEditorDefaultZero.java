package editor;

/**
 * Like TimeDoubleEditor, but an empty cell gives 0.
 */
public class TimeDoubleEditorDefaultZero extends TimeDoubleEditor {

    @Override
    protected Double getEmptyValue() {
        return 0.0;
    }
}
