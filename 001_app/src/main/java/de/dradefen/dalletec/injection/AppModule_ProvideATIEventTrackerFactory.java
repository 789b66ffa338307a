/*
 * Supplies an ATITracker to the dependency graph. It calls the module's provideATIEventTracker
 * with a Tracker taken from the injected provider each time one is requested.
 */
package de.dradefen.dalletec.injection;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.tracking.events.ATITracker;

import javax.inject.Provider;

public final class AppModule_ProvideATIEventTrackerFactory implements Factory<ATITracker> {
  private final AppModule module;

  private final Provider<Tracker> trackerProvider;

  public AppModule_ProvideATIEventTrackerFactory(
      AppModule module, Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ATITracker get() {
    // Each call pulls a value from trackerProvider before calling the module. Whether the Tracker
    // instance is shared therefore depends on how that binding is scoped.
    return provideATIEventTracker(module, trackerProvider.get());
  }

  public static AppModule_ProvideATIEventTrackerFactory create(
      AppModule module, Provider<Tracker> trackerProvider) {
    return new AppModule_ProvideATIEventTrackerFactory(module, trackerProvider);
  }

  public static ATITracker provideATIEventTracker(AppModule module, Tracker tracker) {
    return Preconditions.checkNotNull(
        module.provideATIEventTracker(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
