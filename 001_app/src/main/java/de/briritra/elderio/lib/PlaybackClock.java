/*
 * Single-method contract that returns a current time as a double.
 */
package de.briritra.elderio.lib;

public interface PlaybackClock {
    double getCurrentTime();
}
