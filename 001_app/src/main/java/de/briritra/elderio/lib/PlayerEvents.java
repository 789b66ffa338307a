/*
 * Empty interface whose only member is the empty nested PlayerEventsMarker interface.
 */
package de.briritra.elderio.lib;

public interface PlayerEvents {

    public static interface PlayerEventsMarker {
    }
}
