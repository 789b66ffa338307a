/*
 * Eight mutable static int fields, stringId1 to stringId8, holding literal values in ascending
 * order.
 */
package de.briritra.elderio.lib;

public abstract class StringIds {
    public static int stringId1 = 2131951927;
    public static int stringId2 = 2131951928;
    public static int stringId3 = 2131952166;
    public static int stringId4 = 2131952195;
    public static int stringId5 = 2131952197;
    public static int stringId6 = 2131952204;
    public static int stringId7 = 2131952205;
    public static int stringId8 = 2131952211;
}
