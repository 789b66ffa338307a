/*
 * Holds a mutable static placeholder text string shared by every caller.
 */
package app.lint;

public abstract class PlaceholderTextHolder {
  public static String placeholderText = "";
}
