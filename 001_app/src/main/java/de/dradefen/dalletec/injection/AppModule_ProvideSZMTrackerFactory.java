/*
 * Supplies the SZMTracker binding from the module's provideSZMTracker, which the event tracking
 * manager factory takes as one of its inputs.
 */
package de.dradefen.dalletec.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.tracking.events.SZMTracker;

public final class AppModule_ProvideSZMTrackerFactory implements Factory<SZMTracker> {
  private final AppModule module;

  public AppModule_ProvideSZMTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SZMTracker get() {
    return provideSZMTracker(module);
  }

  public static AppModule_ProvideSZMTrackerFactory create(AppModule module) {
    return new AppModule_ProvideSZMTrackerFactory(module);
  }

  /**
   * A null return from the module is not allowed for this binding, so checkNotNull throws
   * NullPointerException carrying the message below.
   */
  public static SZMTracker provideSZMTracker(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideSZMTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
