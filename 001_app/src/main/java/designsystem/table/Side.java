package designsystem.table;

import Ta.a_2;
import Ta.b_2;

public enum Side {
    LEFT,
    RIGHT;

    /**
     * Built from values() at class initialization, so it sees constants in declaration order, LEFT
     * then RIGHT.
     */
    private static final a_2 entries = b_2.a(values());

}
