package app.player;

import androidx.media3.datasource.DataSource;

import app.navigation2.AppNavigator;
import app.settings2.SettingsRepository;
import app.downloads.SubtitlesScheduler;
import app.model.playlist.DownloadConfig;

import app.auth2.AuthProvider;
import de.fennevik.core.common.idlingresource.MutableIdlingResource;
import de.dradefen.dalletec.downloads.DownloadProgressTracker;
import de.dradefen.dalletec.tracking.events.PianoEventTracker;

/**
 * Utility class for setting dependencies on a {@link BasePageFragment}.
 * Provides static methods to set each dependency on the fragment instance.
 */
public abstract class PlayerInjector {

    /**
     * Sets the application navigator.
     *
     * @param fragment     The fragment to inject into.
     * @param appNavigator Navigator instance to set.
     */
    public static void injectTracker(
            BasePageFragment fragment,
            AppNavigator appNavigator
    ) {
        // Writes the fragment field directly, so that field must stay non-private in this package.
        // Despite the method name, this sets the navigator.
        fragment.appNavigator = appNavigator;
    }

    /**
     * Sets the app settings repository.
     *
     * @param fragment        The fragment to inject into.
     * @param appPreferences  SettingsRepository instance to set.
     */
    public static void injectMonitor(
            BasePageFragment fragment,
            SettingsRepository appPreferences
    ) {
        // Sets appPreferences, not a monitor; the value is stored as given, null included.
        fragment.appPreferences = appPreferences;
    }

    /**
     * Sets the authentication provider.
     *
     * @param fragment      The fragment to inject into.
     * @param authProvider  AuthProvider instance to set.
     */
    public static void injectSession(
            BasePageFragment fragment,
            AuthProvider authProvider
    ) {
        // Sets authProvider; any earlier value is replaced.
        fragment.authProvider = authProvider;
    }

    /**
     * Sets the download configuration.
     *
     * @param fragment        The fragment to inject into.
     * @param offlinePlaylist DownloadConfig instance to set.
     */
    public static void injectPlaylistProvider(
            BasePageFragment fragment,
            DownloadConfig offlinePlaylist
    ) {
        // Stores the DownloadConfig in downloadConfig; the parameter name offlinePlaylist refers
        // to that same object.
        fragment.downloadConfig = offlinePlaylist;
    }

    /**
     * Sets the download data source factory.
     *
     * @param fragment           The fragment to inject into.
     * @param downloadDataSourceFactory DataSource factory instance to set.
     */
    public static void injectDataSourceFactory(
            BasePageFragment fragment,
            DataSource.Factory downloadDataSourceFactory
    ) {
        // Keeps the factory itself, not a DataSource created from it.
        fragment.downloadDataSourceFactory = downloadDataSourceFactory;
    }

    /**
     * Sets the download progress tracker.
     *
     * @param fragment             The fragment to inject into.
     * @param downloadProgressDispatcher DownloadProgressTracker instance to set.
     */
    public static void injectDownloadProgressDispatcher(
            BasePageFragment fragment,
            DownloadProgressTracker downloadProgressDispatcher
    ) {
        fragment.downloadProgressDispatcher = downloadProgressDispatcher;
    }

    /**
     * Sets the event tracker.
     *
     * @param fragment        The fragment to inject into.
     * @param analyticsTracker PianoEventTracker instance to set.
     */
    public static void injectEventTracker(
            BasePageFragment fragment,
            PianoEventTracker analyticsTracker
    ) {
        // Sets eventTracker, whatever the parameter is called.
        fragment.eventTracker = analyticsTracker;
    }

    /**
     * Sets the idling resource.
     *
     * @param fragment        The fragment to inject into.
     * @param idlingResource   MutableIdlingResource instance to set.
     */
    public static void injectIdlingResource(
            BasePageFragment fragment,
            MutableIdlingResource idlingResource
    ) {
        // Has the same type as loadingIdlingResource, but the two fields are separate, so pass the
        // matching instance.
        fragment.idlingResource = idlingResource;
    }

    /**
     * Sets the subtitles download manager.
     *
     * @param fragment           The fragment to inject into.
     * @param subtitlesRenderer     SubtitlesScheduler instance to set.
     */
    public static void injectRenderer(
            BasePageFragment fragment,
            SubtitlesScheduler subtitlesRenderer
    ) {
        // Sets subtitlesDownloadManager; the method name mentions a renderer, but no renderer
        // field is touched.
        fragment.subtitlesDownloadManager = subtitlesRenderer;
    }

    /**
     * Sets the loading idling resource.
     *
     * @param fragment              The fragment to inject into.
     * @param loadingIdlingResource MutableIdlingResource instance to set.
     */
    public static void injectLoadingIdlingResource(
            BasePageFragment fragment,
            MutableIdlingResource loadingIdlingResource
    ) {
        // Must receive the loading instance, not the one given to injectIdlingResource.
        fragment.loadingIdlingResource = loadingIdlingResource;
    }
}
