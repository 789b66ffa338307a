package de.briritra.elderio.lib;

public interface PlaybackListener {
    /**
     * Receives why playback ended, CLIP_ENDED or USER_INTERACTION, together with the player's new visibility.
     */
    void onPlaybackEvent(PlaybackEndReason reason, boolean visible);
}
