/*
 * Combines PlaybackClock's getCurrentTime with PlayerEventListener's onEvent and adds nothing of
 * its own.
 */
package de.briritra.elderio.lib;

public interface PlayerControls extends PlaybackClock, PlayerEventListener {
}
