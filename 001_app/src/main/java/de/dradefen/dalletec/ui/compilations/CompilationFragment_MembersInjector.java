/*
 * Fills the dependencies that CompilationFragment inherits from its base fragment classes, taking
 * each value from its own Provider. The six providers are captured once, by the constructor or the
 * static create method, and never change afterwards. Every call to injectMembers asks each
 * provider for a value with get() and passes it to a static setter on BaseFragment_MembersInjector
 * or BaseAppFragment_MembersInjector. Nothing is cached here, so whether two injections receive
 * the same object depends only on how each provider is bound.
 */
package de.dradefen.dalletec.ui.compilations;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.fennevik.core.common.BaseFragment_MembersInjector;
import de.fennevik.core.common.idlingresource.MutableIdlingResource;
import de.fennevik.core.common.injection.ViewModelFactory;
import de.dradefen.dalletec.preferences.AppPreferences;
import de.dradefen.dalletec.tracking.events.EventTracker;
import de.dradefen.dalletec.tracking.video.VideoTracker;
import de.dradefen.dalletec.ui.base.BaseAppFragment_MembersInjector;

import javax.inject.Provider;

public final class CompilationFragment_MembersInjector implements MembersInjector<CompilationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<MutableIdlingResource> idlingResourceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<VideoTracker> videoTrackerProvider;

  /**
   * Stores the providers without checking them for null, so a null provider fails only later, when
   * injectMembers calls get() on it and a NullPointerException is thrown.
   */
  public CompilationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<VideoTracker> videoTrackerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
    this.idlingResourceProvider = idlingResourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.videoTrackerProvider = videoTrackerProvider;
  }

  /**
   * Static entry point that builds the injector from the same six providers, in the same order as
   * the constructor takes them.
   */
  public static MembersInjector<CompilationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<VideoTracker> videoTrackerProvider) {
    return new CompilationFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider, idlingResourceProvider, appPreferencesProvider, eventTrackerProvider, videoTrackerProvider);
  }

  @Override
  public void injectMembers(CompilationFragment instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    BaseAppFragment_MembersInjector.injectIdlingResource(instance, idlingResourceProvider.get());
    BaseAppFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseAppFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseAppFragment_MembersInjector.injectVideoTracker(instance, videoTrackerProvider.get());
  }
}
