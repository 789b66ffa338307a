/*
 * Holds a single shared instance and a factory for a default KotlinVersion.
 */
package app.result;

import kotlin.KotlinVersion;

final class VersionDefaults {
    public static final VersionDefaults INSTANCE = new VersionDefaults();

    private VersionDefaults() {
    }

    public static final KotlinVersion createDefaultVersion() {
        // Builds a new KotlinVersion from fixed major, minor and patch numbers on each call.
        return new KotlinVersion(2, 1, 20);
    }
}
