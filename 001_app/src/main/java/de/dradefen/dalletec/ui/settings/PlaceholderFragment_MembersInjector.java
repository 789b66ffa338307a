/*
 * Sets the inherited dependency fields of a PlaceholderFragment after construction. Six providers
 * are stored when the injector is built. injectMembers asks each for a value and passes it to the
 * static setters of BaseFragment_MembersInjector for the child-fragment injector and view model
 * factory, then of BaseAppFragment_MembersInjector for the idling resource, preferences, event
 * tracker and video tracker. The providers are the only shared state, so injecting several
 * fragments reuses them but may yield different values per fragment.
 */
package de.dradefen.dalletec.ui.settings;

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

/**
 * PlaceholderFragment receives only base-class dependencies here; it declares no injected field of
 * its own.
 */
public final class PlaceholderFragment_MembersInjector implements MembersInjector<PlaceholderFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<MutableIdlingResource> idlingResourceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<VideoTracker> videoTrackerProvider;

  public PlaceholderFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<VideoTracker> videoTrackerProvider) {
    // The constructor does no work beyond keeping references; resolving happens per injection.
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
    this.idlingResourceProvider = idlingResourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.videoTrackerProvider = videoTrackerProvider;
  }

  public static MembersInjector<PlaceholderFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<VideoTracker> videoTrackerProvider) {
    // Returns a fresh injector; callers can use this or the constructor interchangeably.
    return new PlaceholderFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider, idlingResourceProvider, appPreferencesProvider, eventTrackerProvider, videoTrackerProvider);
  }

  @Override
  public void injectMembers(PlaceholderFragment instance) {
    // Order matters only for failures: a provider that throws partway through leaves the remaining
    // fields unset.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    BaseAppFragment_MembersInjector.injectIdlingResource(instance, idlingResourceProvider.get());
    BaseAppFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseAppFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    // The last inherited field to be filled; after this line all six setters have run.
    BaseAppFragment_MembersInjector.injectVideoTracker(instance, videoTrackerProvider.get());
  }
}
