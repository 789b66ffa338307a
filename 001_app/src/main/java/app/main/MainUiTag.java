/*
 * Holds one static, non-final tag string that any code may reassign.
 */
package app.main;

public abstract class MainUiTag {
    public static String tag = "h8.n";
}
