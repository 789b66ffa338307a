/*
 * Holds a second fixed palette of Compose colors as static final longs, read through getters on
 * one shared instance, with most values made by ColorKt.Color. Only the first ten colors are set
 * where they are declared; the rest are blank finals. The Java compiler requires the static block
 * to assign each blank final exactly once, so a new field needs an assignment there or the class
 * will not compile. Class initialization runs once, in this order: the instance, then the inline
 * initializers, then the static block. Several literals repeat within this class and in
 * PrimaryColors, but no field refers to another.
 */
package app.theme5;

import androidx.compose.ui.graphics.ColorKt;

public final class SecondaryColors {
    /**
     * Created before every color field, so during the constructor all colors still read 0. The
     * constructor is empty, so nothing observes those zeros.
     */
    public static final SecondaryColors instance = new SecondaryColors();
    /**
     * Same literal as PrimaryColors' colorUpperG, kept as a separate field. This and the next nine
     * initializers run in declaration order, after instance is built and before the static block
     * below.
     */
    private static final long colorLowerB = ColorKt.Color(4294967295L);
    private static final long colorLowerC = ColorKt.Color(3439329279L);
    private static final long colorLowerD = ColorKt.Color(2919235583L);
    private static final long colorLowerE = ColorKt.Color(1728053247);
    private static final long colorLowerF = ColorKt.Color(2164260863L);
    private static final long colorLowerG = ColorKt.Color(1308622847);
    /**
     * Same literal as PrimaryColors' colorUpperS; the classes share no reference, so each must be
     * edited on its own.
     */
    private static final long colorLowerH = ColorKt.Color(872415231);
    private static final long colorLowerI = ColorKt.Color(654311423);
    private static final long colorLowerJ = ColorKt.Color(452984831);
    private static final long colorLowerK = ColorKt.Color(234881023);
    /**
     * This is the first blank final: from here on, declarations carry no value and receive it in
     * the static block below. A missing or second assignment there is a compile error, and reading
     * one of these through a getter before the static block finishes would see 0.
     */
    private static final long colorLowerL;
    private static final long colorLowerM;
    private static final long colorLowerN;
    private static final long colorLowerO;
    private static final long colorLowerP;
    private static final long colorLowerQ;
    private static final long colorLowerR;
    private static final long colorLowerS;
    private static final long colorLowerT;
    private static final long colorLowerU;
    private static final long colorLowerV;
    private static final long colorLowerW;
    private static final long colorLowerX;
    private static final long colorLowerY;
    private static final long colorLowerZ;
    private static final long colorUpperA;
    private static final long colorUpperB;
    private static final long colorUpperC;
    private static final long colorUpperD;
    private static final long colorUpperE;
    private static final long colorUpperF;
    private static final long colorUpperG;
    private static final long colorUpperH;
    private static final long colorUpperI;
    private static final long colorUpperJ;
    private static final long colorUpperK;
    private static final long colorUpperL;
    private static final long colorUpperM;
    private static final long colorUpperN;
    private static final long colorUpperO;
    private static final long colorUpperP;
    private static final long colorUpperQ;
    private static final long colorUpperR;
    private static final long colorUpperS;
    private static final long colorUpperT;
    private static final long colorUpperU;
    private static final long colorUpperV;
    private static final long colorUpperW;
    private static final long colorUpperX;
    private static final long colorUpperY;
    private static final long colorUpperZ;
    private static final long colorLowerA0;
    private static final long colorLowerB0;
    private static final long colorLowerC0;
    private static final long colorLowerD0;
    private static final long colorLowerE0;
    private static final long colorLowerF0;
    private static final long colorLowerG0;
    private static final long colorLowerH0;
    private static final long colorLowerI0;
    private static final long colorLowerJ0;
    private static final long colorLowerK0;
    private static final long colorLowerL0;
    private static final long colorLowerM0;
    private static final long colorLowerN0;
    private static final long colorLowerO0;
    private static final long colorLowerP0;
    private static final long colorLowerQ0;
    private static final long colorLowerR0;
    private static final long colorLowerS0;
    private static final long colorLowerT0;
    private static final long colorLowerU0;
    private static final long colorLowerV0;
    private static final long colorLowerW0;
    private static final long colorLowerX0;
    private static final long colorLowerY0;
    private static final long colorLowerZ0;
    private static final long colorUpperA0;
    private static final long colorUpperB0;
    private static final long colorUpperC0;
    private static final long colorUpperD0;
    private static final long colorUpperE0;
    private static final long colorUpperF0;
    private static final long colorUpperG0;
    private static final long colorUpperH0;
    private static final long colorUpperI0;
    private static final long colorUpperJ0;
    private static final long colorUpperK0;
    private static final long colorUpperL0;
    private static final long colorUpperM0;
    private static final long colorUpperN0;
    private static final long colorUpperO0;
    private static final long colorUpperP0;
    private static final long colorUpperQ0;
    private static final long colorUpperR0;
    private static final long colorUpperS0;
    private static final long colorUpperT0;
    private static final long colorUpperU0;
    private static final long colorUpperV0;
    private static final long colorUpperW0;
    private static final long colorUpperX0;
    private static final long colorUpperY0;
    private static final long colorUpperZ0;
    private static final long colorLowerA1;
    private static final long colorLowerB1;

    static {
        // No assignment reads another color field, so reordering these lines is harmless. L,
        // UpperL, UpperY and LowerN0 are Transparent (0L).
        colorLowerL = 0L;
        colorLowerM = ColorKt.Color(4294884864L);
        // Int and long literals mix freely in this block. Values under Integer.MAX_VALUE, like
        // 234798592 here, call Color's int overload, larger ones call the long overload, and both
        // read the same 32 bits.
        colorLowerN = ColorKt.Color(234798592);
        colorLowerO = ColorKt.Color(452902400);
        colorLowerP = ColorKt.Color(654228992);
        colorLowerQ = ColorKt.Color(4294901696L);
        colorLowerR = ColorKt.Color(234815424);
        colorLowerS = ColorKt.Color(452919232);
        colorLowerT = ColorKt.Color(654245824);
        colorLowerU = ColorKt.Color(4286654254L);
        colorLowerV = ColorKt.Color(4293021767L);
        colorLowerW = ColorKt.Color(4294791004L);
        colorLowerX = ColorKt.Color(4286713451L);
        colorLowerY = ColorKt.Color(4287866289L);
        colorLowerZ = ColorKt.Color(4279697453L);
        colorUpperA = ColorKt.Color(4280483910L);
        colorUpperB = ColorKt.Color(220397638);
        colorUpperC = ColorKt.Color(438501446);
        colorUpperD = ColorKt.Color(639828038);
        colorUpperE = ColorKt.Color(4281008213L);
        colorUpperF = ColorKt.Color(220921941);
        colorUpperG = ColorKt.Color(439025749);
        colorUpperH = ColorKt.Color(640352341);
        colorUpperI = ColorKt.Color(3643474005L);
        colorUpperJ = ColorKt.Color(2150301781L);
        colorUpperK = ColorKt.Color(4281270366L);
        // Written as a raw 0L instead of through ColorKt.Color: zero packs to zero, so the field
        // equals ColorKt.Color(0). Any other raw long written here would not mean the same color
        // as that number passed to Color.
        colorUpperL = 0L;
        colorUpperM = ColorKt.Color(3425632350L);
        colorUpperN = ColorKt.Color(4281466980L);
        colorUpperO = ColorKt.Color(221380708);
        colorUpperP = ColorKt.Color(439484516);
        colorUpperQ = ColorKt.Color(640811108);
        colorUpperR = ColorKt.Color(4281992813L);
        colorUpperS = ColorKt.Color(4282581126L);
        colorUpperT = ColorKt.Color(440598662);
        colorUpperU = ColorKt.Color(860029062);
        colorUpperV = ColorKt.Color(4283302553L);
        colorUpperW = ColorKt.Color(4283242880L);
        colorUpperX = ColorKt.Color(4284094876L);
        // Another raw zero, equal to ColorKt.Color(0), with no conversion call to edit.
        colorUpperY = 0L;
        colorUpperZ = ColorKt.Color(4284357792L);
        colorLowerA0 = ColorKt.Color(4284424094L);
        colorLowerB0 = ColorKt.Color(4284351417L);
        colorLowerC0 = ColorKt.Color(4284941260L);
        colorLowerD0 = ColorKt.Color(4285203412L);
        colorLowerE0 = ColorKt.Color(4285734853L);
        colorLowerF0 = ColorKt.Color(4286578943L);
        colorLowerG0 = ColorKt.Color(4288691199L);
        colorLowerH0 = ColorKt.Color(4290740479L);
        colorLowerI0 = ColorKt.Color(4292791039L);
        colorLowerJ0 = ColorKt.Color(4282791239L);
        colorLowerK0 = ColorKt.Color(4284830822L);
        colorLowerL0 = ColorKt.Color(4289498286L);
        // Same literal as PrimaryColors' colorLowerL.
        colorLowerM0 = ColorKt.Color(4278193705L);
        colorLowerN0 = 0L;
        colorLowerO0 = ColorKt.Color(218107433);
        // Same literal as PrimaryColors' colorLowerM.
        colorLowerP0 = ColorKt.Color(436211241);
        colorLowerQ0 = ColorKt.Color(637537833);
        colorLowerR0 = ColorKt.Color(4278197840L);
        colorLowerS0 = ColorKt.Color(3640663632L);
        colorLowerT0 = ColorKt.Color(2147491408L);
        colorLowerU0 = ColorKt.Color(4278203520L);
        colorLowerV0 = ColorKt.Color(436221056);
        colorLowerW0 = ColorKt.Color(4279580833L);
        colorLowerX0 = ColorKt.Color(4278214344L);
        colorLowerY0 = ColorKt.Color(4278208214L);
        // Same literal as PrimaryColors' colorLowerG.
        colorLowerZ0 = ColorKt.Color(4283998207L);
        colorUpperA0 = ColorKt.Color(3210256383L);
        colorUpperB0 = ColorKt.Color(1297653759);
        colorUpperC0 = ColorKt.Color(4287544319L);
        colorUpperD0 = ColorKt.Color(4288663261L);
        colorUpperE0 = ColorKt.Color(4290571515L);
        colorUpperF0 = ColorKt.Color(4291163647L);
        // Same literal as colorUpperH0 on the next line; two equal fields that must each be edited
        // on their own.
        colorUpperG0 = ColorKt.Color(4280562512L);
        colorUpperH0 = ColorKt.Color(4280562512L);
        colorUpperI0 = ColorKt.Color(4278845506L);
        colorUpperJ0 = ColorKt.Color(4279570514L);
        colorUpperK0 = ColorKt.Color(3642036306L);
        colorUpperL0 = ColorKt.Color(4280424793L);
        colorUpperM0 = ColorKt.Color(4280096358L);
        colorUpperN0 = ColorKt.Color(4281410170L);
        colorUpperO0 = ColorKt.Color(439427706);
        colorUpperP0 = ColorKt.Color(858858106);
        colorUpperQ0 = ColorKt.Color(4281674352L);
        colorUpperR0 = ColorKt.Color(4282068126L);
        colorUpperS0 = ColorKt.Color(4283582632L);
        colorUpperT0 = ColorKt.Color(4284174513L);
        colorUpperU0 = ColorKt.Color(4288256511L);
        colorUpperV0 = ColorKt.Color(4291481855L);
        colorUpperW0 = ColorKt.Color(4279725678L);
        colorUpperX0 = ColorKt.Color(4280193425L);
        colorUpperY0 = ColorKt.Color(4280860607L);
        // Same literal as PrimaryColors' colorUpperJ and colorLowerG0.
        colorUpperZ0 = ColorKt.Color(4281528817L);
        colorLowerA1 = ColorKt.Color(1295184369);
        colorLowerB1 = ColorKt.Color(4290969599L);
    }

    /**
     * Private, so code outside the class cannot call new SecondaryColors(); instance is the only
     * object the getters are reached through.
     */
    private SecondaryColors() {
    }

    /**
     * Like every getter here, this is an instance method over a static field: call it as
     * SecondaryColors.instance.getColorUpperX(). It returns the value fixed during class
     * initialization and does nothing beyond the read. Getters follow neither declaration nor
     * alphabetical order, so locate one by name.
     */
    public final long getColorUpperX() {
        return colorUpperX;
    }

    public final long getColorUpperT() {
        return colorUpperT;
    }

    public final long getColorUpperJ() {
        return colorUpperJ;
    }

    /**
     * Returns a color equal to the colorUpperG0 field, since both use one literal.
     */
    public final long getColorUpperH0() {
        return colorUpperH0;
    }

    public final long getColorUpperV() {
        return colorUpperV;
    }

    public final long getColorUpperS() {
        return colorUpperS;
    }

    public final long getColorUpperU() {
        return colorUpperU;
    }

    public final long getColorUpperR() {
        return colorUpperR;
    }

    public final long getColorUpperN() {
        return colorUpperN;
    }

    public final long getColorUpperK() {
        return colorUpperK;
    }

    public final long getColorUpperE() {
        return colorUpperE;
    }

    public final long getColorUpperI() {
        return colorUpperI;
    }

    public final long getColorUpperA() {
        return colorUpperA;
    }

    public final long getColorLowerB() {
        return colorLowerB;
    }

    /**
     * Returns the raw 0 set in the static block; of the getters here, only this one reads a field
     * assigned without ColorKt.Color.
     */
    public final long getColorLowerL() {
        return colorLowerL;
    }

    public final long getColorLowerJ() {
        return colorLowerJ;
    }

    public final long getColorLowerE() {
        return colorLowerE;
    }

    public final long getColorLowerF() {
        return colorLowerF;
    }

    public final long getColorLowerC() {
        return colorLowerC;
    }

    public final long getColorLowerQ() {
        return colorLowerQ;
    }

    public final long getColorLowerM() {
        return colorLowerM;
    }

    public final long getColorLowerW() {
        return colorLowerW;
    }

    public final long getColorLowerV() {
        return colorLowerV;
    }

    public final long getColorLowerU() {
        return colorLowerU;
    }

    public final long getColorUpperV0() {
        return colorUpperV0;
    }

    public final long getColorUpperU0() {
        return colorUpperU0;
    }

    public final long getColorUpperS0() {
        return colorUpperS0;
    }

    public final long getColorUpperR0() {
        return colorUpperR0;
    }

    public final long getColorUpperQ0() {
        return colorUpperQ0;
    }

    public final long getColorUpperN0() {
        return colorUpperN0;
    }

    public final long getColorUpperP0() {
        return colorUpperP0;
    }

    public final long getColorUpperM0() {
        return colorUpperM0;
    }

    public final long getColorUpperL0() {
        return colorUpperL0;
    }

    public final long getColorUpperJ0() {
        return colorUpperJ0;
    }

    public final long getColorUpperK0() {
        return colorUpperK0;
    }

    public final long getColorUpperI0() {
        return colorUpperI0;
    }

    public final long getColorUpperZ0() {
        return colorUpperZ0;
    }

    public final long getColorLowerA1() {
        return colorLowerA1;
    }

    public final long getColorUpperY0() {
        return colorUpperY0;
    }

    public final long getColorUpperX0() {
        return colorUpperX0;
    }

    public final long getColorUpperW0() {
        return colorUpperW0;
    }

    public final long getColorLowerI0() {
        return colorLowerI0;
    }

    public final long getColorLowerH0() {
        return colorLowerH0;
    }

    public final long getColorLowerF0() {
        return colorLowerF0;
    }

    public final long getColorLowerC0() {
        return colorLowerC0;
    }

    public final long getColorLowerB0() {
        return colorLowerB0;
    }

    public final long getColorLowerA0() {
        return colorLowerA0;
    }
}
