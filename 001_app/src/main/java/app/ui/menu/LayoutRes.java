/*
 * Holds a single layout resource id in a mutable static field.
 */
package app.ui.menu;

public abstract class LayoutRes {
    public static int layout064 = 2131558500;
}
