/*
 * Callback with a single hook that takes no arguments, invoked on each playback tick.
 */
package app.player;

public interface PlaybackObserver {
    void onPlaybackTick();
}
