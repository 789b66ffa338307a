/*
 * Lets Dagger-Android inject VideoFragment, mapping the fragment class to a factory that builds a
 * fragment-scoped subcomponent.
 */
package de.dradefen.dalletec.injection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.dradefen.dalletec.injection.scopes.FragmentScope;
import de.dradefen.dalletec.ui.video.VideoFragment;

@dagger.Module(subcomponents = FragmentModule_ContributeVideoInjector.VideoFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeVideoInjector {

    private FragmentModule_ContributeVideoInjector() {
    }

    /**
     * Entry in the class-keyed factory map that the dispatching injector consults for each
     * VideoFragment it is asked to inject.
     */
    @Binds
    @IntoMap
    @ClassKey(VideoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VideoFragmentSubcomponent.Factory builder);

    /**
     * A new subcomponent per injection, so scoped bindings do not carry over between fragment
     * instances.
     */
    @Subcomponent
    @FragmentScope
    public interface VideoFragmentSubcomponent extends AndroidInjector<VideoFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VideoFragment>{

        }
    }
}
