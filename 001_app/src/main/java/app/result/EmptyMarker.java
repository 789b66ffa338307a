/*
 * Marker type with one shared instance and no state.
 */
package app.result;

/**
 * Singleton marker object.
 */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    private EmptyMarker() {
    }
}
