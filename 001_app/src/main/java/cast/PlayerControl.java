package cast;

import app.player.bridge.MediaPlayer;

import de.briritra.elderio.lib.model.StreamMedia;

import java.lang.ref.WeakReference;

public interface PlayerControl extends MediaPlayer {

    public static abstract class PlayerControlFactory {
        /**
         * The bridge gets only a weak reference, so it does not keep the control from being
         * collected.
         */
        public static WeakPlayerBridge create(PlayerControl playerControl) {
            return new WeakPlayerBridge(new WeakReference(playerControl));
        }
    }

    void addImage(int index, String str);

    void clearSubtitle();

    void prepareMetadata(String str, String str2, String str3, String str4);

    void prepareSubtitle(String str, String str2, String str3, String str4, String str5);

    void selectAudio(String str, String str2);

    void selectSubtitle(String str, String str2);

    /**
     * The positional string parameters must keep this order at every call site.
     */
    void setMediaItem(String str, String str2, String str3, double value, boolean flag, StreamMedia streamMedia);

    void stop();
}
