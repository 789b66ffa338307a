/*
 * Fills the injectable fields of an existing DalleTecApp from ten stored providers. The
 * constructor or create keeps the providers. injectMembers then calls get() on each provider once
 * per injection. It hands the results to the dagger.android base-class injectors and to four
 * static setters that write the app's own fields. Nothing here creates the app; the instance must
 * already exist, because injection writes straight into its fields.
 */
package de.dradefen.dalletec;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.fennevik.core.common.idlingresource.MutableIdlingResource;
import de.dradefen.dalletec.api.mock.MockProvider;
import de.dradefen.dalletec.domain.usecase.DeleteDataUseCase;
import de.dradefen.dalletec.preferences.AppPreferences;

import javax.inject.Provider;

/**
 * Holds only providers, never resolved objects, so one injector can serve several instances; each
 * injectMembers call asks every provider again.
 */
public final class DalleTecApp_MembersInjector implements MembersInjector<DalleTecApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  /**
   * Kept apart from fragmentInjectorProvider because it serves androidx fragments, while that one
   * serves the framework android.app.Fragment type.
   */
  private final Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<MutableIdlingResource> idlingResourceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<MockProvider> mockProvider;

  private final Provider<DeleteDataUseCase> deleteDataUseCaseProvider;

  public DalleTecApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> preferencesProvider, Provider<MockProvider> mockProvider,
      Provider<DeleteDataUseCase> deleteDataUseCaseProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.idlingResourceProvider = idlingResourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.mockProvider = mockProvider;
    this.deleteDataUseCaseProvider = deleteDataUseCaseProvider;
  }

  /**
   * Equivalent to calling the constructor with the same ten providers.
   */
  public static MembersInjector<DalleTecApp> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<MutableIdlingResource> idlingResourceProvider,
      Provider<AppPreferences> preferencesProvider, Provider<MockProvider> mockProvider,
      Provider<DeleteDataUseCase> deleteDataUseCaseProvider) {
    return new DalleTecApp_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, supportFragmentInjectorProvider, idlingResourceProvider, preferencesProvider, mockProvider, deleteDataUseCaseProvider);
  }

  @Override
  public void injectMembers(DalleTecApp instance) {
    // The five framework injectors are set through DaggerApplication_MembersInjector, because
    // those fields are written by the dagger.android base-class injector rather than by this
    // class.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    // Marks the instance as injected after the base fields are set and before the support-fragment
    // and app-specific fields. It takes no provider because it only records state on the instance.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support DaggerApplication has its own injector class. It is named in full so it does not
    // clash with the imported DaggerApplication_MembersInjector of the same simple name.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // The app's own four fields come last, each resolved from its provider at this point. If a
    // provider throws here, the earlier fields stay set and the later ones stay untouched.
    injectIdlingResource(instance, idlingResourceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMockProvider(instance, mockProvider.get());
    injectDeleteDataUseCase(instance, deleteDataUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so DalleTecApp.idlingResource must be visible from this package. No
   * null check is made, so a null argument is stored as is.
   */
  public static void injectIdlingResource(DalleTecApp instance,
      MutableIdlingResource idlingResource) {
    instance.idlingResource = idlingResource;
  }

  public static void injectPreferences(DalleTecApp instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMockProvider(DalleTecApp instance, MockProvider mockProvider) {
    instance.mockProvider = mockProvider;
  }

  public static void injectDeleteDataUseCase(DalleTecApp instance,
      DeleteDataUseCase deleteDataUseCase) {
    instance.deleteDataUseCase = deleteDataUseCase;
  }
}
