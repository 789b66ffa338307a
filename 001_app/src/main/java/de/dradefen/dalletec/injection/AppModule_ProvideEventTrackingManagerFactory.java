/*
 * Assembles an EventTracker from four dependencies: the ATI event tracker, the SZM tracker, a
 * TrackingErrorLogger and SharedPreferences. They are passed to the module's
 * provideEventTrackingManager. The providers are stored at construction and queried only inside
 * get(), so building the factory creates none of the dependencies.
 */
package de.dradefen.dalletec.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.tracking.TrackingErrorLogger;
import de.dradefen.dalletec.tracking.events.ATITracker;
import de.dradefen.dalletec.tracking.events.EventTracker;
import de.dradefen.dalletec.tracking.events.SZMTracker;

import javax.inject.Provider;

public final class AppModule_ProvideEventTrackingManagerFactory implements Factory<EventTracker> {
  private final AppModule module;

  private final Provider<ATITracker> atiTrackerProvider;

  private final Provider<SZMTracker> szmTrackerProvider;

  private final Provider<TrackingErrorLogger> errorLoggerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideEventTrackingManagerFactory(
      AppModule module,
      Provider<ATITracker> atiTrackerProvider,
      Provider<SZMTracker> szmTrackerProvider,
      Provider<TrackingErrorLogger> errorLoggerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.atiTrackerProvider = atiTrackerProvider;
    this.szmTrackerProvider = szmTrackerProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EventTracker get() {
    // Resolves the four providers in declaration order on every call. This factory keeps no
    // instance of its own, so each get() asks the module again.
    return provideEventTrackingManager(module, atiTrackerProvider.get(), szmTrackerProvider.get(), errorLoggerProvider.get(), preferencesProvider.get());
  }

  public static AppModule_ProvideEventTrackingManagerFactory create(
      AppModule module,
      Provider<ATITracker> atiTrackerProvider,
      Provider<SZMTracker> szmTrackerProvider,
      Provider<TrackingErrorLogger> errorLoggerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideEventTrackingManagerFactory(
        module, atiTrackerProvider, szmTrackerProvider, errorLoggerProvider, preferencesProvider);
  }

  /**
   * The SZMTracker arrives under the parameter name shareZeroMeasureTracker. The module receives
   * atiTracker, that tracker, errorLogger and preferences in exactly this order, and a null return
   * throws NullPointerException.
   */
  public static EventTracker provideEventTrackingManager(
      AppModule module,
      ATITracker atiTracker,
      SZMTracker shareZeroMeasureTracker,
      TrackingErrorLogger errorLogger,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        module.provideEventTrackingManager(
            atiTracker, shareZeroMeasureTracker, errorLogger, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
