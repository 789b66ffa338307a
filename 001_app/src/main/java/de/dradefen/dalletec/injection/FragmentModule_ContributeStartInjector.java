/*
 * Registers the injector for HighlightsFragment under that fragment's class. The subcomponent
 * declared here is scoped per fragment injection.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.highlights.HighlightsFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeStartInjector.HighlightsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeStartInjector {

    private FragmentModule_ContributeStartInjector() {
    }

    /**
     * The map key is HighlightsFragment.class, so lookups for that class reach this factory.
     * Duplicate keys across modules are rejected by Dagger.
     */
    @Binds
    @IntoMap
    @ClassKey(HighlightsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HighlightsFragmentSubcomponent.Factory builder);

    @Subcomponent
    @FragmentScope
    public interface HighlightsFragmentSubcomponent extends AndroidInjector<HighlightsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HighlightsFragment> {

        }
    }
}
