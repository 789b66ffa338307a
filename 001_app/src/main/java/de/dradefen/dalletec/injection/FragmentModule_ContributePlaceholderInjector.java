/*
 * Tells Dagger-Android how to inject PlaceholderFragment by pairing the fragment class with a
 * factory for a subcomponent of its own.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.settings.PlaceholderFragment;

@dagger.Module(subcomponents = FragmentModule_ContributePlaceholderInjector.PlaceholderFragmentSubcomponent.class)
public abstract class FragmentModule_ContributePlaceholderInjector {

    private FragmentModule_ContributePlaceholderInjector() {
    }

    /**
     * Puts the subcomponent factory into the map of injector factories keyed by fragment class. A
     * second entry with the same key would make Dagger reject the graph.
     */
    @Binds
    @IntoMap
    @ClassKey(PlaceholderFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlaceholderFragmentSubcomponent.Factory builder);

    @Subcomponent
    @FragmentScope
    public interface PlaceholderFragmentSubcomponent extends AndroidInjector<PlaceholderFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PlaceholderFragment> {

        }
    }
}
