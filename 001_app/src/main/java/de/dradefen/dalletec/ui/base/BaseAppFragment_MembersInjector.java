/*
 * Fills the dependency fields of an already constructed BaseAppFragment from six providers held
 * since construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers on each fragment instance. That method resolves every provider at call time and
 * writes the results into the fragment. The two framework fields go through
 * BaseFragment_MembersInjector. The four app-level fields are written by the static inject methods
 * here, which subclass injectors reuse so each of these fields is assigned in one place.
 */
package de.dradefen.dalletec.ui.base;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.fennevik.core.common.BaseFragment_MembersInjector;
import de.fennevik.core.common.idlingresource.MutableIdlingResource;
import de.fennevik.core.common.injection.ViewModelFactory;
import de.dradefen.dalletec.preferences.AppPreferences;
import de.dradefen.dalletec.tracking.events.EventTracker;
import de.dradefen.dalletec.tracking.video.VideoTracker;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until injectMembers runs, and one
 * injector can serve many fragment instances.
 */
public final class BaseAppFragment_MembersInjector implements MembersInjector<BaseAppFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<MutableIdlingResource> idlingResourceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<VideoTracker> videoTrackerProvider;

  public BaseAppFragment_MembersInjector(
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
   * Static entry equivalent to the constructor; it adds no checks, so a null provider surfaces
   * only when injectMembers calls get on it.
   */
  public static MembersInjector<BaseAppFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<VideoTracker> videoTrackerProvider) {
    return new BaseAppFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider, idlingResourceProvider, appPreferencesProvider, eventTrackerProvider, videoTrackerProvider);
  }

  @Override
  public void injectMembers(BaseAppFragment instance) {
    // Fields handled by BaseFragment_MembersInjector are set before the four written here, and
    // each provider's get runs right before its own field is written.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectIdlingResource(instance, idlingResourceProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectVideoTracker(instance, videoTrackerProvider.get());
  }

  /**
   * Writes the field directly with no null check; because it accepts any BaseAppFragment, subclass
   * injectors pass their own instances here.
   */
  public static void injectIdlingResource(BaseAppFragment instance,
      MutableIdlingResource idlingResource) {
    instance.idlingResource = idlingResource;
  }

  public static void injectAppPreferences(BaseAppFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectEventTracker(BaseAppFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectVideoTracker(BaseAppFragment instance, VideoTracker videoTracker) {
    instance.videoTracker = videoTracker;
  }
}
