/*
 * Holds a mutable static default text string shared by every caller.
 */
package app.lint;

public abstract class DefaultTextHolder {
  public static String defaultText = "";
}
