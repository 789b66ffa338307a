/*
 * Sets the injected fields of a MainActivity after the platform has created it. The constructor or
 * create stores five providers, and injectMembers resolves each one in a fixed order. The two
 * fields owned by BaseActivity go through that class's static setters. The idling resource, event
 * tracker and content sync manager are written straight into MainActivity's own fields by the
 * static helpers below, so those fields must be reachable from this package.
 */
package de.dradefen.dalletec.ui.main;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.fennevik.core.common.BaseActivity_MembersInjector;
import de.fennevik.core.common.idlingresource.MutableIdlingResource;
import de.fennevik.core.common.injection.ViewModelFactory;
import de.dradefen.dalletec.tracking.events.EventTracker;
import de.dradefen.dalletec.workers.ContentSyncManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Called supportFragmentInjector here rather than childFragmentInjector as in the fragment
   * injectors, matching the BaseActivity setter it feeds.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MutableIdlingResource> idlingResourceProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ContentSyncManager> contentSyncManagerProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ContentSyncManager> contentSyncManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.idlingResourceProvider = idlingResourceProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.contentSyncManagerProvider = contentSyncManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ContentSyncManager> contentSyncManagerProvider) {
    return new MainActivity_MembersInjector(supportFragmentInjectorProvider, viewModelFactoryProvider, idlingResourceProvider, eventTrackerProvider, contentSyncManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectIdlingResource(instance, idlingResourceProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectContentSyncManager(instance, contentSyncManagerProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance, as the base-class setters
   * are called above; it assigns with no check, so a null from the provider is stored as is.
   */
  public static void injectIdlingResource(MainActivity instance, MutableIdlingResource idlingResource) {
    instance.idlingResource = idlingResource;
  }

  /**
   * Same direct assignment for the event tracker field.
   */
  public static void injectEventTracker(MainActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * Only stores the content sync manager; nothing here starts or configures it.
   */
  public static void injectContentSyncManager(MainActivity instance,
      ContentSyncManager contentSyncManager) {
    instance.contentSyncManager = contentSyncManager;
  }
}
