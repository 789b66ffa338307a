/*
 * Fills the injectable fields of an AlphabetFragment. The constructor stores one provider per
 * dependency, and injectMembers pulls a value from each and passes it to the setter helpers of
 * BaseFragment and BaseAppFragment. This injector sets only fields inherited from those two base
 * classes, six in all. injectMembers must run before the fragment reads any of these fields.
 */
package de.dradefen.dalletec.ui.alphabet;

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

public final class AlphabetFragment_MembersInjector implements MembersInjector<AlphabetFragment> {
  /**
   * Dispatching injector for Fragment instances, stored on the BaseFragment field.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * View model factory, also set on BaseFragment. The remaining four providers feed
   * BaseAppFragment fields.
   */
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<MutableIdlingResource> idlingResourceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<VideoTracker> videoTrackerProvider;

  public AlphabetFragment_MembersInjector(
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
   * Same as calling the constructor, but typed as the MembersInjector interface so callers depend
   * only on that.
   */
  public static MembersInjector<AlphabetFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<VideoTracker> videoTrackerProvider) {
    return new AlphabetFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider, idlingResourceProvider, appPreferencesProvider, eventTrackerProvider, videoTrackerProvider);
  }

  /**
   * Calls get() on each provider exactly once per injection, so an unscoped binding gives each
   * fragment instance its own objects. BaseFragment fields are set before the BaseAppFragment
   * fields. If a provider throws, the fragment is left partly injected, with earlier fields
   * already assigned.
   */
  @Override
  public void injectMembers(AlphabetFragment instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    BaseAppFragment_MembersInjector.injectIdlingResource(instance, idlingResourceProvider.get());
    BaseAppFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseAppFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseAppFragment_MembersInjector.injectVideoTracker(instance, videoTrackerProvider.get());
  }
}
