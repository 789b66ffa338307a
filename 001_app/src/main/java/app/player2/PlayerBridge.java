/*
 * Control surface for a player: loading a media item with start time and autoplay flag, images,
 * metadata, and audio, subtitle and video track choices, plus stop, reset and event suppression.
 */
package app.player2;

import app.player.bridge.MediaPlayer;

import java.lang.ref.WeakReference;

/**
 * Control interface for a player.
 */
public interface PlayerBridge extends MediaPlayer {

    void setMediaItem(String startUrl,
                             String title,
                             String description,
                             double startTime,
                             boolean autoPlay);

    void addImage(int index,
                         String imageUrl);

    void clearImages();

    void stop();

    void setFillMode(boolean fillMode);

    /**
     * Declares InterruptedException, so every caller must catch or propagate it.
     */
    double getBufferedPosition() throws InterruptedException;


    /**
     * Also declares InterruptedException, like the buffered position query.
     */
    boolean isPlayingSpatializedAudio() throws InterruptedException;

    void prepareMetadata(String metadata,
                                String artist,
                                String album,
                                String artworkUrl);

    void selectAudio(String groupId,
                            String trackId);

    /**
     * Group and track indices arrive as strings, unlike the int bitrates in video track selection.
     */
    void prepareSubtitle(String label,
                                String language,
                                String type,
                                String groupIndex,
                                String trackIndex);

    void selectSubtitle(String groupId,
                               String trackId);

    void clearSubtitle();

    void selectVideoTrack(String groupId,
                                 String trackId,
                                 int bitrate,
                                 int maxBitrate);

    void clearVideoTrackSelection();

    void suppressEvents();

    void reset();


    abstract class Bridges {

        /**
         * Wraps the given bridge in a {@link WeakPlayerBridge} that holds it by weak reference.
         */
        public static WeakPlayerBridge wrapWeak(PlayerBridge target) {
            // Each call builds a new wrapper around a WeakReference, so the wrapper does not keep
            // the target alive and the target may be collected once no strong reference remains.
            return new WeakPlayerBridge(new WeakReference<>(target));
        }
    }
}
