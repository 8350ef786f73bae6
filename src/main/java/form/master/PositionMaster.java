/*
 * Shows Position rows in the CodeMaster code-and-description table, using the positionCode
 * property.
 */
package form.master;

import entity.Position;

/**
 * The Position codes.
 */
public class PositionMaster extends CodeMaster {

    public PositionMaster() {
        super(Position.class, "positionCode");
    }
}
