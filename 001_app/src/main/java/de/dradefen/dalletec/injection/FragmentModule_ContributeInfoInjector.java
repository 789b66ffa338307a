/*
 * Enables Android injection for InfoFragment. The module declares a subcomponent for the fragment
 * and binds its factory into the class-keyed AndroidInjector factory map.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.settings.InfoFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeInfoInjector.InfoFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeInfoInjector {
  private FragmentModule_ContributeInfoInjector() {}

  /**
   * Mapped under InfoFragment.class, so injecting that fragment retrieves this factory and creates
   * the subcomponent that injects its dependencies.
   */
  @Binds
  @IntoMap
  @ClassKey(InfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InfoFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface InfoFragmentSubcomponent extends AndroidInjector<InfoFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<InfoFragment> {}
  }
}
