/*
 * Fills the dependency fields of a ChannelFragment after the fragment exists, using six providers
 * fixed at construction. A caller obtains the injector with create, then calls injectMembers once
 * per fragment. Each call resolves the providers and passes the values to shared static writers:
 * two in BaseFragment_MembersInjector and four in BaseAppFragment_MembersInjector. The latter take
 * a BaseAppFragment, so ChannelFragment is one. All six fields it receives here are written by
 * those shared methods rather than by code in this class.
 */
package de.dradefen.dalletec.ui.channel;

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
 * Field order matches the constructor and create parameters: childFragmentInjector, factory,
 * idlingResource, appPreferences, eventTracker, videoTracker.
 */
public final class ChannelFragment_MembersInjector implements MembersInjector<ChannelFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<MutableIdlingResource> idlingResourceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<VideoTracker> videoTrackerProvider;

  public ChannelFragment_MembersInjector(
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

  public static MembersInjector<ChannelFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<VideoTracker> videoTrackerProvider) {
    // Forwards the six providers unchanged; no provider is called here, so a failing one surfaces
    // only in injectMembers.
    return new ChannelFragment_MembersInjector(childFragmentInjectorProvider,
        factoryProvider, idlingResourceProvider, appPreferencesProvider, eventTrackerProvider,
        videoTrackerProvider);
  }

  @Override
  public void injectMembers(ChannelFragment instance) {
    // The order of the get calls is fixed: if one provider throws, the fields written before it
    // stay set and the later ones stay unassigned.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    BaseAppFragment_MembersInjector.injectIdlingResource(instance, idlingResourceProvider.get());
    BaseAppFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseAppFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseAppFragment_MembersInjector.injectVideoTracker(instance, videoTrackerProvider.get());
  }
}
