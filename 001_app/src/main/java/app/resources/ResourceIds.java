/*
 * Holds integer identifiers for UI text resources as public static fields read directly by other
 * code. The fields are not final, so they can be reassigned at run time and are not compile-time
 * constants inlined into callers.
 */
package app.resources;

/**
 * Resource identifiers referenced by the UI.
 */
public abstract class ResourceIds {

    public static int primaryLabel = 2131951794;

    public static int secondaryLabel = 2131952147;

    public static int titleText = 2131952154;

    public static int bodyText = 2131952159;

    public static int captionText = 2131952206;

    public static int footerText = 2131952207;

    public static int errorText = 2131952218;

    public static int hintText = 2131952336;

    public static int actionText = 2131952357;

    public static int linkText = 2131952358;

    public static int badgeText = 2131952359;

    public static int tooltipText = 2131952360;

    public static int dialogText = 2131952361;

    public static int toastText = 2131952362;

    public static int menuText = 2131952363;
}
