/*
 * Lets GuideFragment be injected through Android injection. The module registers a subcomponent
 * for the fragment and binds that subcomponent's factory into the map keyed by class.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.guide.GuideFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeGuideInjector.GuideFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeGuideInjector {
  private FragmentModule_ContributeGuideInjector() {}

  /**
   * The ClassKey selects this factory whenever a GuideFragment is injected. The factory creates a
   * FragmentScope subcomponent that fills the fragment's members.
   */
  @Binds
  @IntoMap
  @ClassKey(GuideFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GuideFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface GuideFragmentSubcomponent extends AndroidInjector<GuideFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<GuideFragment> {}
  }
}
