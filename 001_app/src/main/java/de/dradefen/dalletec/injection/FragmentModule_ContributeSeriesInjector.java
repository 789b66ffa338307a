/*
 * Wires SeriesFragment into Dagger-Android injection: one map entry keyed by its class points at
 * the factory of its own subcomponent.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.series.SeriesFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeSeriesInjector.SeriesFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSeriesInjector {

    private FragmentModule_ContributeSeriesInjector() {
    }

    /**
     * Binds the concrete subcomponent factory as the wildcard factory type that the class-keyed
     * map holds.
     */
    @Binds
    @IntoMap
    @ClassKey(SeriesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SeriesFragmentSubcomponent.Factory builder);

    @Subcomponent
    @FragmentScope
    public interface SeriesFragmentSubcomponent extends AndroidInjector<SeriesFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SeriesFragment> {

        }
    }
}
