/*
 * Registers LiveFragment with Android injection. It declares a FragmentScope subcomponent and
 * binds that subcomponent's factory into the map of injector factories keyed by class.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.live.LiveFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeLiveInjector.LiveFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLiveInjector {
  private FragmentModule_ContributeLiveInjector() {}

  /**
   * The ClassKey links LiveFragment.class to this factory. Each injection of a LiveFragment
   * therefore builds its own subcomponent to set the fragment's members.
   */
  @Binds
  @IntoMap
  @ClassKey(LiveFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LiveFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface LiveFragmentSubcomponent extends AndroidInjector<LiveFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LiveFragment> {}
  }
}
