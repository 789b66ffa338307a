package app.tags;

/**
 * Holds the log tag taken from AppStoreOpener's simple class name.
 */
public abstract class LogTags {
    private static final String TAG = AppStoreOpener.class.getSimpleName();

    /**
     * Computed once at class load; every call returns the same string.
     */
    public static final String getTag() {
        return TAG;
    }
}
