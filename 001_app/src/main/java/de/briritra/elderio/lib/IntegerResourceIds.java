/*
 * Supplies integer tables for reading a colour palette: an array of 31 attribute values and the
 * index of each colour within it. The slotN fields hold the plain numbers 0 to 30, one for each
 * array position. colorAttrs refers to the same array object as attrSetB, so a change to an
 * element through either name shows in both. All fields are non-final statics.
 */
package de.briritra.elderio.lib;

public abstract class IntegerResourceIds {
    /**
     * Has no initializer, so it holds Java's default 0, which completes the run 0 to 30.
     */
    public static int slot0;
    public static int slot1 = 1;
    public static int slot10 = 10;
    public static int slot11 = 11;
    public static int slot12 = 12;
    public static int slot13 = 13;
    public static int slot14 = 14;
    public static int slot15 = 15;
    public static int slot16 = 16;
    public static int slot17 = 17;
    public static int slot18 = 18;
    public static int slot19 = 19;
    public static int slot2 = 2;
    public static int slot20 = 20;
    public static int slot21 = 21;
    public static int slot22 = 22;
    public static int slot23 = 23;
    public static int slot24 = 24;
    public static int slot25 = 25;
    public static int slot26 = 26;
    public static int slot27 = 27;
    public static int slot28 = 28;
    public static int slot29 = 29;
    public static int slot3 = 3;
    public static int slot30 = 30;
    public static int slot4 = 4;
    public static int slot5 = 5;
    public static int slot6 = 6;
    public static int slot7 = 7;
    public static int slot8 = 8;
    public static int slot9 = 9;
    /**
     * A separate three-element array; no index field in this class points into it.
     */
    public static int[] attrSetA = {2130970116, 2130970119, 2130970238};
    /**
     * Thirty-one values that rise by one each, so attrSetB[i] is 2130968649 plus i.
     */
    public static int[] attrSetB = {2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655,
            2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664,
            2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673,
            2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679};
    /**
     * The palette of theme/EldeRioColors: colorAttrs is the styleable array, each *Attr the index of
     * its colour in it (the attributes sorted by name; slot15 is the font).
     */
    public static int[] colorAttrs = attrSetB;
    /**
     * Dark indices run 0 to 14 and 15 is skipped, so each light index is its dark counterpart plus
     * 16, for example darkColorPrimaryAttr 8 and lightColorPrimaryAttr 24.
     */
    public static int darkColorBackgroundAttr = 0;
    public static int darkColorDarkAttr = 1;
    public static int darkColorDarkestAttr = 2;
    public static int darkColorLightAttr = 3;
    public static int darkColorLightestAttr = 4;
    public static int darkColorOnPrimaryAttr = 5;
    public static int darkColorOnSecondaryAttr = 6;
    public static int darkColorOnSurfaceAttr = 7;
    public static int darkColorPrimaryAttr = 8;
    public static int darkColorPrimaryDarkAttr = 9;
    public static int darkColorPrimaryLiveAttr = 10;
    public static int darkColorSecondaryAttr = 11;
    public static int darkColorSurfaceAttr = 12;
    public static int darkColorTertiaryAttr = 13;
    public static int darkColorTertiaryDarkAttr = 14;
    public static int lightColorBackgroundAttr = 16;
    public static int lightColorDarkAttr = 17;
    public static int lightColorDarkestAttr = 18;
    public static int lightColorLightAttr = 19;
    public static int lightColorLightestAttr = 20;
    public static int lightColorOnPrimaryAttr = 21;
    public static int lightColorOnSecondaryAttr = 22;
    public static int lightColorOnSurfaceAttr = 23;
    /**
     * Example: colorAttrs[lightColorPrimaryAttr] is colorAttrs[24], which is attrSetB[24],
     * 2130968673.
     */
    public static int lightColorPrimaryAttr = 24;
    public static int lightColorPrimaryDarkAttr = 25;
    public static int lightColorPrimaryLiveAttr = 26;
    public static int lightColorSecondaryAttr = 27;
    public static int lightColorSurfaceAttr = 28;
    public static int lightColorTertiaryAttr = 29;
    public static int lightColorTertiaryDarkAttr = 30;
}
