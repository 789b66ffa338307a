/*
 * Exposes two color resource ids as mutable static int fields.
 */
package app.resources2;

public abstract class ColorResources {

  public static int colorPrimary = 2131034120;
  public static int colorOnPrimary = 2131034121;
}
