/*
 * Wires ChannelFragment into Android injection. The module names a subcomponent for the fragment
 * and binds its factory into the AndroidInjector factory map under the fragment's class.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.channel.ChannelFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeChannelInjector.ChannelFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeChannelInjector {
  private FragmentModule_ContributeChannelInjector() {}

  /**
   * Each injection of a ChannelFragment finds this factory through its ClassKey and builds a new
   * FragmentScope subcomponent to inject the fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(ChannelFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface ChannelFragmentSubcomponent extends AndroidInjector<ChannelFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ChannelFragment> {}
  }
}
