package app.result;

final class VersionDefaults {
    public static final VersionDefaults INSTANCE = new VersionDefaults();

    private VersionDefaults() {
    }

    public static final Version createDefaultVersion() {
        // Returns a new Version on every call, never a shared instance.
        return new Version(2, 1, 20);
    }
}
