/*
 * Exposes one public, mutable static string holding a class name.
 */
package app.onboarding;

public abstract class ApiNamesA {

    public static String className = "l8.y";
}
