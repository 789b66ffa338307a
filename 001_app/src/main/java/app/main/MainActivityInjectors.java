/*
 * Static setters that each write one dependency into one public field of a MainActivity. Each
 * method assigns its argument as given, with no null check and no other effect, so a repeat call
 * overwrites the earlier value and the calls may run in any order. A field whose setter is never
 * called keeps whatever value it already had. The fields must stay public, since MainActivity
 * lives in a different package from this class.
 */
package app.main;

import app.auth2.AuthProvider;
import app.billing.BillingController;
import app.buildinfo.BuildInfoProvider;
import app.config3.RemoteConfigProvider;
import app.destinations.ScreenStateProvider;
import app.deeplink.DeeplinkResolver;
import app.downloads.OfflinePlaybackConfiguration;
import app.login2.AccountLinkLauncher;
import app.res.IconSize;
import app.res.NavEventDispatcher;
import app.scheduling.DataCleanupScheduler;
import app.settings2.SettingsRepository;
import auth.token.TokenRefresher;
import de.dradefen.dalletec.tracking.events.PianoEventTracker;
import de.dradefen.dalletec.ui.main.MainActivity;
import navigation.backhandler.ChildNavigationManager;
import player.bridge.PlayerEventHandler;

/**
 * Being abstract, it cannot be instantiated directly, and every member is static.
 */
public abstract class MainActivityInjectors {
    /**
     * Field names do not follow the parameter types. Here a NavEventDispatcher goes into
     * playbackState, and below an AuthProvider goes into networkClient and a DeeplinkResolver into
     * navigator, so match providers to fields by declared type.
     */
    public static void injectPlaybackState(MainActivity activity, NavEventDispatcher playbackState) {
        activity.playbackState = playbackState;
    }

    public static void injectSettingsStore(MainActivity activity, SettingsRepository settingsStore) {
        activity.settingsStore = settingsStore;
    }

    public static void injectNetworkClient(MainActivity activity, AuthProvider networkClient) {
        activity.networkClient = networkClient;
    }

    public static void injectAnalyticsTracker(MainActivity activity, BuildInfoProvider analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    public static void injectUserStore(MainActivity activity, ChildNavigationManager userStore) {
        activity.userStore = userStore;
    }

    public static void injectLogger(MainActivity activity, DataCleanupScheduler logger) {
        activity.logger = logger;
    }

    public static void injectNavigator(MainActivity activity, DeeplinkResolver navigator) {
        activity.navigator = navigator;
    }

    public static void injectEventTracker(MainActivity activity, PianoEventTracker eventTracker) {
        activity.eventTracker = eventTracker;
    }

    public static void injectRemoteConfig(MainActivity activity, PlayerEventHandler remoteConfig) {
        activity.remoteConfig = remoteConfig;
    }

    public static void injectDownloadManager(MainActivity activity, AccountLinkLauncher downloadManager) {
        activity.downloadManager = downloadManager;
    }

    public static void injectPlayerController(MainActivity activity, ScreenStateProvider playerController) {
        activity.playerController = playerController;
    }

    public static void injectSession(MainActivity activity, OfflinePlaybackConfiguration session) {
        activity.session = session;
    }

    public static void injectBillingClient(MainActivity activity, BillingController billingClient) {
        activity.billingClient = billingClient;
    }

    public static void injectConsentManager(MainActivity activity, RemoteConfigProvider consentManager) {
        activity.consentManager = consentManager;
    }

    /**
     * A TokenRefresher is stored as videoService and, below, an IconSize as adsManager; in every
     * method the parameter name equals the field name.
     */
    public static void injectVideoService(MainActivity activity, TokenRefresher videoService) {
        activity.videoService = videoService;
    }

    public static void injectAdsManager(MainActivity activity, IconSize adsManager) {
        activity.adsManager = adsManager;
    }
}
