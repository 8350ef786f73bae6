package editor;

import java.util.Date;

/**
 * Edits a time of day as "HH:mm".
 */
public class TimeEditor extends DateTimeEditor {

    public TimeEditor() {
        super(new Date(0));
    }
}
