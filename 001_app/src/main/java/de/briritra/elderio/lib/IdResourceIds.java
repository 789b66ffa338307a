package de.briritra.elderio.lib;

public abstract class IdResourceIds {
    /**
     * viewId2 is viewId1 plus one.
     */
    public static int viewId1 = 2131362812;
    public static int viewId2 = 2131362813;
}
