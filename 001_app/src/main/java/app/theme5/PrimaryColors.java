/*
 * Holds a fixed palette of Compose colors as static final longs and exposes colors through getters
 * on one shared instance. Each color is made once, at class initialization, by ColorKt.Color from
 * a literal. Callers write PrimaryColors.instance.getColorLowerB(); each getter only reads a
 * static field, so the instance carries no state of its own. Several fields repeat another field's
 * literal, and many literals also appear in SecondaryColors. Each field is still a separate
 * constant, so editing one changes no other.
 */
package app.theme5;

import androidx.compose.ui.graphics.ColorKt;

public final class PrimaryColors {
    /**
     * Built before any color field below is set, because static initializers run top to bottom.
     * That is harmless only while the constructor reads no color, since at that moment every color
     * field still holds 0.
     */
    public static final PrimaryColors instance = new PrimaryColors();
    /**
     * ColorKt.Color takes the literal's low 32 bits as alpha, red, green and blue and returns
     * Compose's packed Color long, which is not the literal itself; compare fields with other
     * Color values, never with the raw numbers written here.
     */
    private static final long colorLowerB = ColorKt.Color(4278197840L);
    /**
     * Same literal as colorLowerJ, so the two getters return equal values, but editing one field
     * leaves the other as it was.
     */
    private static final long colorLowerC = ColorKt.Color(4278203520L);
    private static final long colorLowerD = ColorKt.Color(4278219246L);
    private static final long colorLowerE = ColorKt.Color(4281176575L);
    private static final long colorLowerF = ColorKt.Color(2150470143L);
    private static final long colorLowerG = ColorKt.Color(4283998207L);
    private static final long colorLowerH = ColorKt.Color(4287544319L);
    private static final long colorLowerI = ColorKt.Color(4289843194L);
    private static final long colorLowerJ = ColorKt.Color(4278203520L);
    private static final long colorLowerK = ColorKt.Color(3204456016L);
    private static final long colorLowerL = ColorKt.Color(4278193705L);
    /**
     * This is the first literal that fits an int: 436211241 is below Integer.MAX_VALUE,
     * 2147483647, so it needs no L suffix and calls Color's int overload. Larger ones, such as
     * 4278193705L above, must use the long overload; both read the same 32 bits, so the suffix
     * does not change the color.
     */
    private static final long colorLowerM = ColorKt.Color(436211241);
    private static final long colorLowerN = ColorKt.Color(855641641);
    private static final long colorLowerO = ColorKt.Color(1291849257);
    private static final long colorLowerP = ColorKt.Color(2566917673L);
    private static final long colorLowerQ = ColorKt.Color(3422555689L);
    private static final long colorLowerR = ColorKt.Color(4279918309L);
    private static final long colorLowerS = ColorKt.Color(437935845);
    private static final long colorLowerT = ColorKt.Color(219832037);
    private static final long colorLowerU = ColorKt.Color(4284914175L);
    private static final long colorLowerV = ColorKt.Color(862362111);
    private static final long colorLowerW = ColorKt.Color(644258303);
    private static final long colorLowerX = ColorKt.Color(4279115065L);
    private static final long colorLowerY = ColorKt.Color(1712201017);
    /**
     * Same literal as SecondaryColors' colorUpperG0 and colorUpperH0; the classes share no
     * reference, so editing this value leaves those fields unchanged.
     */
    private static final long colorLowerZ = ColorKt.Color(4280562512L);
    private static final long colorUpperA = ColorKt.Color(858010448);
    private static final long colorUpperB = ColorKt.Color(2149856080L);
    private static final long colorUpperC = ColorKt.Color(3424924496L);
    private static final long colorUpperD = ColorKt.Color(4281549408L);
    private static final long colorUpperE = ColorKt.Color(3425911392L);
    private static final long colorUpperF = ColorKt.Color(4282272873L);
    private static final long colorUpperG = ColorKt.Color(4294967295L);
    private static final long colorUpperH = ColorKt.Color(4290765088L);
    private static final long colorUpperI = ColorKt.Color(4282769102L);
    private static final long colorUpperJ = ColorKt.Color(4281528817L);
    private static final long colorUpperK = ColorKt.Color(4278235051L);
    private static final long colorUpperL = ColorKt.Color(4282624199L);
    private static final long colorUpperM = ColorKt.Color(4286828434L);
    private static final long colorUpperN = ColorKt.Color(452984831);
    private static final long colorUpperO = ColorKt.Color(4290692041L);
    private static final long colorUpperP = ColorKt.Color(868139977);
    private static final long colorUpperQ = ColorKt.Color(1723777993);
    private static final long colorUpperR = ColorKt.Color(1726014181);
    private static final long colorUpperS = ColorKt.Color(872415231);
    private static final long colorUpperT = ColorKt.Color(4293849329L);
    private static final long colorUpperU = ColorKt.Color(4294375416L);
    private static final long colorUpperV = ColorKt.Color(1728053247);
    private static final long colorUpperW = ColorKt.Color(4292069284L);
    private static final long colorUpperX = ColorKt.Color(4294884864L);
    private static final long colorUpperY = ColorKt.Color(4293048274L);
    private static final long colorUpperZ = ColorKt.Color(3355443199L);
    private static final long colorLowerA0 = ColorKt.Color(4291847374L);
    private static final long colorLowerB0 = ColorKt.Color(4293265557L);
    private static final long colorLowerC0 = ColorKt.Color(3439329279L);
    private static final long colorLowerD0 = ColorKt.Color(4294791004L);
    private static final long colorLowerE0 = ColorKt.Color(4292089123L);
    private static final long colorLowerF0 = ColorKt.Color(450106659);
    /**
     * Repeats colorUpperJ's literal, so the two are equal, yet each must be edited on its own.
     */
    private static final long colorLowerG0 = ColorKt.Color(4281528817L);
    private static final long colorLowerH0 = ColorKt.Color(4278201451L);
    private static final long colorLowerI0 = ColorKt.Color(4278795906L);
    private static final long colorLowerJ0 = ColorKt.Color(4278217471L);
    private static final long colorLowerK0 = ColorKt.Color(4278218423L);
    private static final long colorLowerL0 = ColorKt.Color(4280302197L);
    private static final long colorLowerM0 = ColorKt.Color(4278616785L);
    private static final long colorLowerN0 = ColorKt.Color(4278215342L);
    private static final long colorLowerO0 = ColorKt.Color(4281366474L);
    private static final long colorLowerP0 = ColorKt.Color(4279130027L);
    private static final long colorLowerQ0 = ColorKt.Color(4293001753L);
    private static final long colorLowerR0 = ColorKt.Color(4290380309L);
    private static final long colorLowerS0 = ColorKt.Color(4293072920L);
    private static final long colorLowerT0 = ColorKt.Color(4278220694L);
    private static final long colorLowerU0 = ColorKt.Color(4291873736L);
    private static final long colorLowerV0 = ColorKt.Color(4278205530L);
    private static final long colorLowerW0 = ColorKt.Color(4283443648L);
    private static final long colorLowerX0 = ColorKt.Color(4289241593L);
    private static final long colorLowerY0 = ColorKt.Color(4279306280L);
    private static final long colorLowerZ0 = ColorKt.Color(4294914816L);
    private static final long colorUpperA0 = ColorKt.Color(4278203486L);
    private static final long colorUpperB0 = ColorKt.Color(4287631997L);
    private static final long colorUpperC0 = ColorKt.Color(4294290183L);
    private static final long colorUpperD0 = ColorKt.Color(4280491589L);
    private static final long colorUpperE0 = ColorKt.Color(4289950976L);
    private static final long colorUpperF0 = ColorKt.Color(4292960018L);
    private static final long colorUpperG0 = ColorKt.Color(4294820608L);
    private static final long colorUpperH0 = ColorKt.Color(4286234855L);
    private static final long colorUpperI0 = ColorKt.Color(4278278553L);
    /**
     * Repeats colorLowerB's literal; an edit to either field does not carry over to the other.
     */
    private static final long colorUpperJ0 = ColorKt.Color(4278197840L);
    private static final long colorUpperK0 = ColorKt.Color(4282957528L);
    private static final long colorUpperL0 = ColorKt.Color(4278269509L);
    private static final long colorUpperM0 = ColorKt.Color(4289287158L);
    private static final long colorUpperN0 = ColorKt.Color(4278190080L);
    private static final long colorUpperO0 = ColorKt.Color(4294788608L);
    private static final long colorUpperP0 = ColorKt.Color(4280597754L);
    private static final long colorUpperQ0 = ColorKt.Color(4294961689L);
    /**
     * Same literal as colorUpperN0, so both fields hold one equal color.
     */
    private static final long colorUpperR0 = ColorKt.Color(4278190080L);
    private static final long colorUpperS0 = ColorKt.Color(4293593641L);
    private static final long colorUpperT0 = ColorKt.Color(4294606105L);

    /**
     * Private, so code outside the class cannot call new PrimaryColors(); instance stays the only
     * object reached through the getters.
     */
    private PrimaryColors() {
    }

    /**
     * Each getter is an instance method over a static field: it needs the instance only to be
     * called, does nothing beyond the read, and returns the value fixed at class initialization.
     * This value matches SecondaryColors' colorLowerR0 field, which uses the same literal.
     */
    public final long getColorLowerB() {
        return colorLowerB;
    }

    /**
     * Equal to getColorLowerJ() and to SecondaryColors' colorLowerU0, all three built from one
     * literal.
     */
    public final long getColorLowerC() {
        return colorLowerC;
    }

    public final long getColorLowerD() {
        return colorLowerD;
    }

    public final long getColorLowerE() {
        return colorLowerE;
    }

    /**
     * Built from the same literal as SecondaryColors' colorUpperC0.
     */
    public final long getColorLowerH() {
        return colorLowerH;
    }

    public final long getColorLowerJ() {
        return colorLowerJ;
    }

    public final long getColorLowerL() {
        return colorLowerL;
    }

    public final long getColorLowerP() {
        return colorLowerP;
    }

    public final long getColorUpperH() {
        return colorUpperH;
    }

    public final long getColorUpperM() {
        return colorUpperM;
    }

    public final long getColorUpperK() {
        return colorUpperK;
    }

    public final long getColorLowerX() {
        return colorLowerX;
    }

    public final long getColorLowerY() {
        return colorLowerY;
    }

    /**
     * Returns the same color as SecondaryColors.instance.getColorUpperH0().
     */
    public final long getColorLowerZ() {
        return colorLowerZ;
    }

    public final long getColorUpperD() {
        return colorUpperD;
    }

    public final long getColorUpperF() {
        return colorUpperF;
    }

    public final long getColorUpperC() {
        return colorUpperC;
    }

    /**
     * Matches SecondaryColors.instance.getColorLowerW(), which uses the same literal.
     */
    public final long getColorLowerD0() {
        return colorLowerD0;
    }

    /**
     * Matches SecondaryColors.instance.getColorLowerM() by literal.
     */
    public final long getColorUpperX() {
        return colorUpperX;
    }

    public final long getColorUpperO() {
        return colorUpperO;
    }

    public final long getColorUpperT() {
        return colorUpperT;
    }

    /**
     * Matches SecondaryColors.instance.getColorLowerB(); both fields share one literal.
     */
    public final long getColorUpperG() {
        return colorUpperG;
    }

    /**
     * Matches SecondaryColors.instance.getColorLowerJ() by literal.
     */
    public final long getColorUpperN() {
        return colorUpperN;
    }

    /**
     * Matches SecondaryColors.instance.getColorLowerE() by literal.
     */
    public final long getColorUpperV() {
        return colorUpperV;
    }

    public final long getColorUpperZ() {
        return colorUpperZ;
    }

    /**
     * Matches SecondaryColors.instance.getColorLowerC(); both come from the same literal.
     */
    public final long getColorLowerC0() {
        return colorLowerC0;
    }
}
