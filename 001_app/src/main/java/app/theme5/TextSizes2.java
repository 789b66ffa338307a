/*
 * Holds fixed Compose text sizes in sp as static final longs and reads them out through getters on
 * one shared instance, in the same pattern as the color palettes. Each size is made once, at class
 * initialization, by TextUnitKt.getSp. The result is Compose's packed TextUnit long, so compare it
 * with other TextUnit values, not with plain numbers. Several fields repeat a size, such as 19.2
 * sp in four fields, but each is edited on its own.
 */
package app.theme5;

import androidx.compose.ui.unit.TextUnitKt;

public final class TextSizes2 {
    /**
     * Built before the size fields are set, so they would read 0 during the constructor; the empty
     * constructor keeps that from mattering.
     */
    public static final TextSizes2 instance = new TextSizes2();

    /**
     * getSp has Int and Double overloads: whole numbers like 48 take the Int one, and decimals
     * like 38.4 below take the Double one. Both store the size as a float, so 38.4 is kept as its
     * nearest float. Sp sizes scale with the user's font size setting.
     */
    private static final long textSizeLowerB = TextUnitKt.getSp(48);

    private static final long textSizeUpperB = TextUnitKt.getSp(10);


    private static final long textSizeLowerC = TextUnitKt.getSp(38.4);
    private static final long textSizeLowerD = TextUnitKt.getSp(32.4);
    private static final long textSizeLowerE = TextUnitKt.getSp(28.8);
    private static final long textSizeLowerF = TextUnitKt.getSp(21.6);
    private static final long textSizeLowerG = TextUnitKt.getSp(19.2);
    /**
     * The same 19.2 sp as textSizeLowerG, N and O, held in four separate fields.
     */
    private static final long textSizeLowerH = TextUnitKt.getSp(19.2);
    private static final long textSizeLowerI = TextUnitKt.getSp(22.4);
    private static final long textSizeLowerJ = TextUnitKt.getSp(19.6);
    private static final long textSizeLowerK = TextUnitKt.getSp(24);
    private static final long textSizeLowerL = TextUnitKt.getSp(16.8);
    private static final long textSizeLowerM = TextUnitKt.getSp(12);
    private static final long textSizeLowerN = TextUnitKt.getSp(19.2);
    private static final long textSizeLowerO = TextUnitKt.getSp(19.2);
    private static final long textSizeLowerP = TextUnitKt.getSp(14);
    private static final long textSizeLowerQ = TextUnitKt.getSp(40);
    private static final long textSizeLowerR = TextUnitKt.getSp(32);
    private static final long textSizeLowerS = TextUnitKt.getSp(27);
    private static final long textSizeLowerT = TextUnitKt.getSp(25);
    private static final long textSizeLowerU = TextUnitKt.getSp(20);
    private static final long textSizeLowerV = TextUnitKt.getSp(18);
    /**
     * 18 sp, shared with textSizeLowerV, X and Z.
     */
    private static final long textSizeLowerW = TextUnitKt.getSp(18);
    private static final long textSizeLowerX = TextUnitKt.getSp(18);
    private static final long textSizeLowerY = TextUnitKt.getSp(16);
    private static final long textSizeLowerZ = TextUnitKt.getSp(18);
    private static final long textSizeUpperA = TextUnitKt.getSp(16);
    private static final long textSizeUpperC = TextUnitKt.getSp(16);
    private static final long textSizeUpperD = TextUnitKt.getSp(16);
    private static final long textSizeUpperE = TextUnitKt.getSp(14);

    private TextSizes2() {
    }

    /**
     * Returns textSizeLowerL, 16.8 sp; the class has no textSizeUpperL field, so changing
     * textSizeLowerL changes this getter's result.
     */
    public final long getTextSizeUpperL() {
        return textSizeLowerL;
    }

    public final long getTextSizeUpperA() {
        return textSizeUpperA;
    }

    /**
     * Returns textSizeLowerM, 12 sp, since no textSizeUpperM field exists.
     */
    public final long getTextSizeUpperM() {
        return textSizeLowerM;
    }

    /**
     * Reads textSizeUpperB, 10 sp, the smallest value in the class.
     */
    public final long getTextSizeUpperB() {
        return textSizeUpperB;
    }

    public final long getTextSizeLowerH() {
        return textSizeLowerH;
    }

    public final long getTextSizeLowerW() {
        return textSizeLowerW;
    }

    public final long getTextSizeLowerI() {
        return textSizeLowerI;
    }

    public final long getTextSizeLowerX() {
        return textSizeLowerX;
    }

    public final long getTextSizeLowerJ() {
        return textSizeLowerJ;
    }

    public final long getTextSizeLowerY() {
        return textSizeLowerY;
    }

    /**
     * Returns 48 sp, the largest size here.
     */
    public final long getTextSizeLowerB() {
        return textSizeLowerB;
    }

    public final long getTextSizeLowerQ() {
        return textSizeLowerQ;
    }

    public final long getTextSizeLowerC() {
        return textSizeLowerC;
    }

    public final long getTextSizeLowerR() {
        return textSizeLowerR;
    }

    public final long getTextSizeLowerD() {
        return textSizeLowerD;
    }

    public final long getTextSizeLowerS() {
        return textSizeLowerS;
    }

    public final long getTextSizeLowerE() {
        return textSizeLowerE;
    }

    public final long getTextSizeLowerT() {
        return textSizeLowerT;
    }

    public final long getTextSizeLowerF() {
        return textSizeLowerF;
    }

    public final long getTextSizeLowerU() {
        return textSizeLowerU;
    }

    public final long getTextSizeLowerG() {
        return textSizeLowerG;
    }

    public final long getTextSizeLowerV() {
        return textSizeLowerV;
    }

    public final long getTextSizeLowerN() {
        return textSizeLowerN;
    }

    public final long getTextSizeUpperC() {
        return textSizeUpperC;
    }

    public final long getTextSizeLowerO() {
        return textSizeLowerO;
    }

    public final long getTextSizeUpperD() {
        return textSizeUpperD;
    }

    public final long getTextSizeLowerP() {
        return textSizeLowerP;
    }

    public final long getTextSizeUpperE() {
        return textSizeUpperE;
    }

    public final long getTextSizeLowerK() {
        return textSizeLowerK;
    }

    public final long getTextSizeLowerZ() {
        return textSizeLowerZ;
    }
}
