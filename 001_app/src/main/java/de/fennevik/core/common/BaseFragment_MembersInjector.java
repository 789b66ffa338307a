/*
 * Injects BaseFragment's childFragmentInjector and factory from two providers, resolving the
 * child-fragment injector first. The static setters assign the fields directly and skip any null
 * check, so callers that already hold the objects can use them too. The DispatchingAndroidInjector
 * here targets androidx fragments, the type imported above.
 */
package de.fennevik.core.common;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.fennevik.core.common.injection.ViewModelFactory;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new BaseFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider);
  }

  /**
   * Each call resolves both providers again, so whether two fragments share one factory depends on
   * the provider's binding.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectChildFragmentInjector(BaseFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectFactory(BaseFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
