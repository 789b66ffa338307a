/*
 * Fills the dependencies of a VideoFragment from six Providers kept since construction. Each call
 * to injectMembers asks every Provider for a value with get() and passes that value, with the
 * fragment, to static helpers of BaseFragment_MembersInjector and BaseAppFragment_MembersInjector.
 * None of the six values is written into the fragment here directly. The create method and the
 * constructor are interchangeable ways to build the injector.
 */
package de.dradefen.dalletec.ui.video;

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
 * Holds Providers rather than values, so no dependency is resolved until injectMembers runs.
 */
public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  /**
   * Source of the child-fragment dispatcher that goes to the BaseFragment helper.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<MutableIdlingResource> idlingResourceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<VideoTracker> videoTrackerProvider;

  /**
   * Stores the six Providers as given, without checking them; a null one only fails later, when
   * injectMembers calls get() on it.
   */
  public VideoFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<VideoTracker> videoTrackerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
    this.idlingResourceProvider = idlingResourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.videoTrackerProvider = videoTrackerProvider;
  }

  /**
   * Static entry point that forwards its six arguments, in the same order, to the constructor.
   */
  public static MembersInjector<VideoFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<VideoTracker> videoTrackerProvider) {
    return new VideoFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider, idlingResourceProvider, appPreferencesProvider, eventTrackerProvider, videoTrackerProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    BaseAppFragment_MembersInjector.injectIdlingResource(instance, idlingResourceProvider.get());
    BaseAppFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseAppFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseAppFragment_MembersInjector.injectVideoTracker(instance, videoTrackerProvider.get());
  }
}
