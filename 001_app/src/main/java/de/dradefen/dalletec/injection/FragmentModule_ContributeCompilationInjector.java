/*
 * Connects CompilationFragment to Android injection. The subcomponent declared here is reachable
 * through the factory that is bound into the map of injector factories keyed by class.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.compilations.CompilationFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeCompilationInjector.CompilationFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCompilationInjector {
  private FragmentModule_ContributeCompilationInjector() {}

  /**
   * Adds an entry to the class-keyed multibinding map. Injecting a CompilationFragment looks up
   * CompilationFragment.class, gets this factory, and creates the subcomponent that injects it.
   */
  @Binds
  @IntoMap
  @ClassKey(CompilationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CompilationFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface CompilationFragmentSubcomponent extends AndroidInjector<CompilationFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CompilationFragment> {}
  }
}
