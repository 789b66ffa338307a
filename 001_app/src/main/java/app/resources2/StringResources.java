/*
 * Exposes six string resource ids as mutable static int fields, read by name from elsewhere in the
 * app.
 */
package app.resources2;

public abstract class StringResources {

  public static int textTitle = 2131952324;
  public static int textSubtitle = 2131952581;
  public static int textDescription = 2131952582;
  public static int textAction = 2131952583;
  public static int textMessage = 2131952584;
  public static int textFooter = 2131952585;
}
