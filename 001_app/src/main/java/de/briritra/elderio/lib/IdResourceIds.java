package de.briritra.elderio.lib;

public abstract class IdResourceIds {
    /**
     * viewId2 is viewId1 plus one.
     */
    public static int viewId1 = 2131362812;
    public static int viewId2 = 2131362813;
    /**
     * Views of the toast layout (ids pinned in res/values/c_public.xml).
     */
    public static int toastText = viewId2;
    public static int toastIcon = viewId1;
}
