package de.briritra.elderio.lib;

public interface PlaybackListener {
    /**
     * Receives why playback ended, CLIP_ENDED or USER_INTERACTION, together with a flag.
     */
    void onPlaybackEvent(PlaybackEndReason playbackEndReason, boolean flag);
}
