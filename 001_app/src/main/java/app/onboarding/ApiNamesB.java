/*
 * Holds the same class-name string as ApiNamesA in a separate mutable field.
 */
package app.onboarding;

public abstract class ApiNamesB {

    public static String className = "l8.y";
}
