/*
 * Defines thirty text sizes as long values. Each is built once, at class initialization, by
 * TextUnitKt.getSp, and a getter of the same number on a shared instance returns it. Unlike the
 * floats in Margin or Padding, these come from a method call, so they are not compile-time
 * constants and are read from the field at run time. Many sizes share a value but stay separate
 * fields, so one can change without moving the others.
 */
package app.theme5;

import androidx.compose.ui.unit.TextUnitKt;

public final class TextSizes {

    public static final TextSizes instance = new TextSizes();

    private TextSizes() {
    }

    /**
     * The long is the form of the TextUnit that getSp returns, not the plain number 43.2, so
     * combine or compare it only through TextUnit functions. Up to textSize14, several values are
     * fractional, such as 43.2 and 19.6. From textSize16 on, every value is whole.
     */
    private static final long textSize01 = TextUnitKt.getSp(43.2);

    private static final long textSize02 = TextUnitKt.getSp(33.6);

    private static final long textSize03 = TextUnitKt.getSp(32.4);

    private static final long textSize04 = TextUnitKt.getSp(28.8);

    private static final long textSize05 = TextUnitKt.getSp(21.6);

    /**
     * textSize06, textSize07, textSize13 and textSize14 are all 19.2.
     */
    private static final long textSize06 = TextUnitKt.getSp(19.2);

    private static final long textSize07 = TextUnitKt.getSp(19.2);

    private static final long textSize08 = TextUnitKt.getSp(22.4);

    private static final long textSize09 = TextUnitKt.getSp(19.6);

    private static final long textSize10 = TextUnitKt.getSp(24);

    private static final long textSize11 = TextUnitKt.getSp(16.8);

    /**
     * textSize12, textSize15 and textSize30 are all 12. textSize10 and textSize18 are both 24, and
     * textSize24 and textSize26 are both 14.
     */
    private static final long textSize12 = TextUnitKt.getSp(12);

    private static final long textSize13 = TextUnitKt.getSp(19.2);

    private static final long textSize14 = TextUnitKt.getSp(19.2);

    private static final long textSize15 = TextUnitKt.getSp(12);

    private static final long textSize16 = TextUnitKt.getSp(36);

    private static final long textSize17 = TextUnitKt.getSp(28);

    private static final long textSize18 = TextUnitKt.getSp(24);

    private static final long textSize19 = TextUnitKt.getSp(22);

    private static final long textSize20 = TextUnitKt.getSp(18);

    /**
     * textSize21, textSize22, textSize23, textSize25, textSize28 and textSize29 are all 16.
     */
    private static final long textSize21 = TextUnitKt.getSp(16);

    private static final long textSize22 = TextUnitKt.getSp(16);

    private static final long textSize23 = TextUnitKt.getSp(16);

    private static final long textSize24 = TextUnitKt.getSp(14);

    private static final long textSize25 = TextUnitKt.getSp(16);

    private static final long textSize26 = TextUnitKt.getSp(14);

    /**
     * At 10, the smallest size here; textSize01, at 43.2, is the largest.
     */
    private static final long textSize27 = TextUnitKt.getSp(10);

    private static final long textSize28 = TextUnitKt.getSp(16);

    private static final long textSize29 = TextUnitKt.getSp(16);

    private static final long textSize30 = TextUnitKt.getSp(12);

    /**
     * The getters follow no numeric order, but each returns the field with its own number, so find
     * them by name rather than by position.
     */
    public final long getTextSize11() { return textSize11; }

    public final long getTextSize26() { return textSize26; }

    public final long getTextSize12() { return textSize12; }

    public final long getTextSize27() { return textSize27; }

    public final long getTextSize07() { return textSize07; }

    public final long getTextSize22() { return textSize22; }

    public final long getTextSize08() { return textSize08; }

    public final long getTextSize23() { return textSize23; }

    public final long getTextSize09() { return textSize09; }

    public final long getTextSize24() { return textSize24; }

    public final long getTextSize01() { return textSize01; }

    public final long getTextSize16() { return textSize16; }

    public final long getTextSize02() { return textSize02; }

    public final long getTextSize17() { return textSize17; }

    public final long getTextSize03() { return textSize03; }

    public final long getTextSize18() { return textSize18; }

    public final long getTextSize04() { return textSize04; }

    public final long getTextSize19() { return textSize19; }

    public final long getTextSize05() { return textSize05; }

    public final long getTextSize20() { return textSize20; }

    public final long getTextSize06() { return textSize06; }

    public final long getTextSize21() { return textSize21; }

    public final long getTextSize13() { return textSize13; }

    public final long getTextSize28() { return textSize28; }

    public final long getTextSize14() { return textSize14; }

    public final long getTextSize29() { return textSize29; }

    public final long getTextSize15() { return textSize15; }

    public final long getTextSize30() { return textSize30; }

    public final long getTextSize10() { return textSize10; }

    /**
     * Returns 16, the same as getTextSize21 and the other 16 sp getters, but from its own field.
     */
    public final long getTextSize25() { return textSize25; }
}
