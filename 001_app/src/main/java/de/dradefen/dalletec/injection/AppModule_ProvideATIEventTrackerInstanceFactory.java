/*
 * Exposes the module's provideATIEventTrackerInstance as a Tracker binding. Both get() and the
 * static helper go through the same null check before a value reaches an injection site.
 */
package de.dradefen.dalletec.injection;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideATIEventTrackerInstanceFactory implements Factory<Tracker> {
  private final AppModule module;

  public AppModule_ProvideATIEventTrackerInstanceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideATIEventTrackerInstance(module);
  }

  public static AppModule_ProvideATIEventTrackerInstanceFactory create(AppModule module) {
    return new AppModule_ProvideATIEventTrackerInstanceFactory(module);
  }

  /**
   * The module method is not marked nullable, so a null return fails here with
   * NullPointerException and the message shown.
   */
  public static Tracker provideATIEventTrackerInstance(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideATIEventTrackerInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
