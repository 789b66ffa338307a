/*
 * Provides the TrackingErrorLogger used by the event and video tracker factories in this package.
 * It calls the module's provideTrackingErroLogger, keeping that spelling.
 */
package de.dradefen.dalletec.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.tracking.TrackingErrorLogger;

public final class AppModule_ProvideTrackingErroLoggerFactory implements Factory<TrackingErrorLogger> {
  private final AppModule module;

  public AppModule_ProvideTrackingErroLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TrackingErrorLogger get() {
    return provideTrackingErroLogger(module);
  }

  public static AppModule_ProvideTrackingErroLoggerFactory create(AppModule module) {
    return new AppModule_ProvideTrackingErroLoggerFactory(module);
  }

  /**
   * Direct delegation to the module guarded by checkNotNull. A null logger fails here with
   * NullPointerException instead of at its first use.
   */
  public static TrackingErrorLogger provideTrackingErroLogger(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideTrackingErroLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
