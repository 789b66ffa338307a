/*
 * Holds one view id as a mutable static int field.
 */
package app.ui.menu;

public abstract class ViewIdRes {
    public static int id0ff = 2131362047;
}
