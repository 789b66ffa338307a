/*
 * Holds one public, reassignable static string, initialised to the same value as
 * ScreenLogTags.tag.
 */
package app.config4;

public abstract class SessionLogTags {

    public static String tag = "X7.l";
}
