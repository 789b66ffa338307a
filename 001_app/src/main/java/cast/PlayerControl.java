/*
 * Player commands for loading media, metadata, images, subtitles and audio tracks, extending
 * MediaPlayer; the nested factory wraps an implementation in a WeakPlayerBridge.
 */
package cast;

import app.player.bridge.MediaPlayer;

import de.briritra.elderio.lib.model.StreamMedia;

import java.lang.ref.WeakReference;

public interface PlayerControl extends MediaPlayer {

    public static abstract class PlayerControlFactory {
        /**
         * The bridge holds only a WeakReference, so it does not keep the player from being garbage
         * collected.
         */
        public static WeakPlayerBridge create(PlayerControl playerControl) {
            return new WeakPlayerBridge(new WeakReference(playerControl));
        }
    }

    void addImage(int size, String url);

    void clearSubtitle();

    void prepareMetadata(String title, String album, String artist, String publish);

    void prepareSubtitle(String url, String mime, String lang, String label, String kind);

    void selectAudio(String language, String id);

    void selectSubtitle(String language, String kind);

    void setMediaItem(String uri, String mimetype, String title, double time, boolean isLive, StreamMedia media);

    void stop();
}
