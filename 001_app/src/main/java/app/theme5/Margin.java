/*
 * Holds eight fixed margin values as public float constants, which can also be read through
 * getters on one shared instance.
 */
package app.theme5;

import androidx.compose.ui.unit.Dp;

public final class Margin {

    public static final Margin instance = new Margin();

    private Margin() {
    }

    /**
     * These are constant variables, so Java copies their values into any class that reads the
     * field directly. Recompile those readers after changing one. margin24 and margin24Alt are
     * both 24 but are separate fields.
     */
    public static final float margin4 = 4;

    public static final float margin0 = 0;

    public static final float margin12 = 12;

    public static final float margin16 = 16;

    public static final float margin24 = 24;

    public static final float margin24Alt = 24;

    public static final float margin40 = 40;

    public static final float margin48 = 48;

    public final float getMargin48() { return margin48; }

    public final float getMargin40() { return margin40; }

    public final float getMargin4() { return margin4; }

    public final float getMargin0() { return margin0; }

    public final float getMargin24() { return margin24; }

    public final float getMargin24Alt() { return margin24Alt; }

    public final float getMargin16() { return margin16; }

    public final float getMargin12() { return margin12; }
}
