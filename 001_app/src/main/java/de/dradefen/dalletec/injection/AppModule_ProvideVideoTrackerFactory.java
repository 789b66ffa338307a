/*
 * Produces the VideoTracker binding from four injected inputs: SharedPreferences, a raw ATI
 * Tracker, the ATITracker event wrapper and a TrackingErrorLogger. Each get() resolves all four
 * and forwards them to the module's provideVideoTracker, rejecting a null result.
 */
package de.dradefen.dalletec.injection;

import android.content.SharedPreferences;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.tracking.TrackingErrorLogger;
import de.dradefen.dalletec.tracking.events.ATITracker;
import de.dradefen.dalletec.tracking.video.VideoTracker;

import javax.inject.Provider;

public final class AppModule_ProvideVideoTrackerFactory implements Factory<VideoTracker> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Holds the raw Tracker from the ATI library. This is distinct from atiEventTrackerProvider
   * below, which supplies the ATITracker type, and their differing generic types keep the two from
   * being swapped.
   */
  private final Provider<Tracker> atiTrackerProvider;

  private final Provider<ATITracker> atiEventTrackerProvider;

  private final Provider<TrackingErrorLogger> errorLoggerProvider;

  public AppModule_ProvideVideoTrackerFactory(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Tracker> atiTrackerProvider,
      Provider<ATITracker> atiEventTrackerProvider,
      Provider<TrackingErrorLogger> errorLoggerProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.atiTrackerProvider = atiTrackerProvider;
    this.atiEventTrackerProvider = atiEventTrackerProvider;
    this.errorLoggerProvider = errorLoggerProvider;
  }

  @Override
  public VideoTracker get() {
    // The argument order must match provideVideoTracker's parameters: preferences, raw tracker,
    // event tracker, then error logger.
    return provideVideoTracker(module, preferencesProvider.get(), atiTrackerProvider.get(), atiEventTrackerProvider.get(), errorLoggerProvider.get());
  }

  public static AppModule_ProvideVideoTrackerFactory create(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Tracker> atiTrackerProvider,
      Provider<ATITracker> atiEventTrackerProvider,
      Provider<TrackingErrorLogger> errorLoggerProvider) {
    return new AppModule_ProvideVideoTrackerFactory(
        module, preferencesProvider, atiTrackerProvider, atiEventTrackerProvider, errorLoggerProvider);
  }

  /**
   * Static entry point for callers that already hold all four dependencies. It only delegates to
   * the module and throws NullPointerException with the message below if the module returns null.
   */
  public static VideoTracker provideVideoTracker(
      AppModule module,
      SharedPreferences preferences,
      Tracker atiTracker,
      ATITracker atiEventTracker,
      TrackingErrorLogger errorLogger) {
    return Preconditions.checkNotNull(
        module.provideVideoTracker(
            preferences, atiTracker, atiEventTracker, errorLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
