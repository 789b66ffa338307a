/*
 * Registers how ProfileFragment gets injected. The fragment's class is the key to a factory that
 * builds a dedicated subcomponent for each instance.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.profile.ProfileFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeProfileInjector.ProfileFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeProfileInjector {

    /**
     * Private because Dagger reads only the abstract binding declarations and never instantiates
     * the module.
     */
    private FragmentModule_ContributeProfileInjector() {
    }

    /**
     * A DispatchingAndroidInjector looks up this factory by ProfileFragment.class. Without the
     * entry, injecting that fragment fails at runtime.
     */
    @Binds
    @IntoMap
    @ClassKey(ProfileFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Factory builder);

    @Subcomponent
    @FragmentScope
    public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProfileFragment> {

        }
    }
}
