/*
 * Holds a mutable static icon resource id that any code can read or reassign.
 */
package app.ui.state;

public abstract class ResourceIds {
    public static int iconResId = 2131231168;
}
