/*
 * Turns the module's provideATIVideoTrackerInstance into a Tracker binding. It has no dependencies
 * of its own, so the module is the only input each call needs.
 */
package de.dradefen.dalletec.injection;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideATIVideoTrackerInstanceFactory implements Factory<Tracker> {
  private final AppModule module;

  public AppModule_ProvideATIVideoTrackerInstanceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideATIVideoTrackerInstance(module);
  }

  public static AppModule_ProvideATIVideoTrackerInstanceFactory create(AppModule module) {
    return new AppModule_ProvideATIVideoTrackerInstanceFactory(module);
  }

  /**
   * Delegates straight to the module. Preconditions.checkNotNull throws NullPointerException with
   * the given text instead of letting a null Tracker be injected.
   */
  public static Tracker provideATIVideoTrackerInstance(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideATIVideoTrackerInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
