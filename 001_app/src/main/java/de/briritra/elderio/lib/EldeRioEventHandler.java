/*
 * Defines the callbacks a host implements, with Java default methods so that a host overrides only
 * what it needs. Each getter delegates to a static helper in DefaultImpls that returns null,
 * except getBottomSheet. By default getBottomSheet asks provideFragmentManager for a manager and
 * wraps it in a DisplayListSheetPresenter, so a host that supplies only a fragment manager still
 * gets a sheet. onFullscreenChange only logs unless it is overridden.
 */
package de.briritra.elderio.lib;

import android.app.PendingIntent;

import androidx.fragment.app.FragmentManager;

import app.sheet.player.DisplayListSheetPresenter;

public interface EldeRioEventHandler {
    default DisplayListListener getBottomSheet() { return DefaultImpls.getBottomSheet(this); }

    default FragmentManager provideFragmentManager() { return DefaultImpls.provideFragmentManager(this); }

    default PendingIntent getPendingIntent() { return DefaultImpls.getPendingIntent(this); }

    default PlaybackListener getPlaybackListener() { return DefaultImpls.getPlaybackListener(this); }

    default VisibilityListener getVisibilityListener() { return DefaultImpls.getVisibilityListener(this); }

    default void onFullscreenChange(boolean fullscreen) { DefaultImpls.onFullscreenChange(this, fullscreen); }

    /**
     * These four defaults have empty bodies, so a host that does not override them drops the
     * events silently; onFullscreenChange at least logs.
     */
    default void onError(EldeRioError error) { }

    default void onVariantSelected(String id, String title, String variant) { }

    default void onStreamSelected(String id, String title, String image, String startTime, String description) { }

    default void onStateChange(String changed) { }

    /**
     * Static bodies of the default methods, each taking the handler as an explicit first argument.
     */
    abstract class DefaultImpls {
        // Falls back to a sheet on the provided fragment manager, if there is one.
        public static DisplayListListener getBottomSheet(EldeRioEventHandler handler) {
            // Calls through the handler, so a host's override of provideFragmentManager is used
            // here.
            FragmentManager manager = handler.provideFragmentManager();
            if (manager == null) {
                Logger2.INSTANCE.verbose("[EldeRioEventHandler]",
                        "Could not reveal BottomSheet, neither bottomSheet nor provideFragmentManager implemented on EldeRioEventHandler",
                        null);
                // Null tells the caller that no sheet can be shown; the verbose log is the only
                // trace of it.
                return null;
            }
            // A new presenter is built on every call; nothing is cached between calls.
            return new DisplayListSheetPresenter(manager);
        }

        public static PendingIntent getPendingIntent(EldeRioEventHandler handler) {
            return null;
        }

        public static VisibilityListener getVisibilityListener(EldeRioEventHandler handler) {
            return null;
        }

        public static PlaybackListener getPlaybackListener(EldeRioEventHandler handler) {
            return null;
        }

        public static void onFullscreenChange(EldeRioEventHandler handler, boolean fullscreen) {
            Logger2.INSTANCE.verbose("[EldeRioEventHandler]",
                    "No Handler implemented for onFullscreenChange", null);
        }

        public static FragmentManager provideFragmentManager(EldeRioEventHandler handler) {
            return null;
        }
    }
}
