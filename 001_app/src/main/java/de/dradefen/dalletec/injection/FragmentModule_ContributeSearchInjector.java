/*
 * Supplies Dagger-Android with the injector for SearchFragment through a class-keyed factory and a
 * fragment-scoped subcomponent.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.search.SearchFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeSearchInjector.SearchFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSearchInjector {

    private FragmentModule_ContributeSearchInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(SearchFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Factory builder);

    /**
     * A fresh subcomponent per create call, so fragment-scoped objects live only as long as one
     * injection's graph.
     */
    @Subcomponent
    @FragmentScope
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchFragment> {

        }
    }
}
