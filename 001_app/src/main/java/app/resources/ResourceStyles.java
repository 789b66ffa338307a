package app.resources;

/**
 * Resource identifier referenced by the UI.
 */
public abstract class ResourceStyles {

    /**
     * Not final, so it is read at run time rather than inlined.
     */
    public static int defaultStyle = 2132213764;
}
