/*
 * Registers AlphabetFragment with Android injection. It declares a subcomponent for that fragment
 * and binds the subcomponent's factory into the class-keyed map of AndroidInjector factories.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.alphabet.AlphabetFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeAToZInjector.AlphabetFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAToZInjector {
  private FragmentModule_ContributeAToZInjector() {}

  /**
   * The ClassKey ties this map entry to AlphabetFragment, so injecting that fragment uses this
   * factory to create the subcomponent that injects its members.
   */
  @Binds
  @IntoMap
  @ClassKey(AlphabetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlphabetFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface AlphabetFragmentSubcomponent extends AndroidInjector<AlphabetFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AlphabetFragment> {}
  }
}
