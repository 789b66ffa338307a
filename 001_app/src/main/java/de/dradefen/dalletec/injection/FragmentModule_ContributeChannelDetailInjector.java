/*
 * Hooks ChannelDetailFragment into Android injection. It declares a FragmentScope subcomponent for
 * it and publishes that subcomponent's factory in the map keyed by fragment class.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.channel.ChannelDetailFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeChannelDetailInjector.ChannelDetailFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeChannelDetailInjector {
  private FragmentModule_ContributeChannelDetailInjector() {}

  /**
   * Keyed by ChannelDetailFragment.class, so a request to inject that fragment resolves to this
   * factory. The factory then builds the subcomponent that performs the injection.
   */
  @Binds
  @IntoMap
  @ClassKey(ChannelDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface ChannelDetailFragmentSubcomponent extends AndroidInjector<ChannelDetailFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ChannelDetailFragment> {}
  }
}
