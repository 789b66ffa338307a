/*
 * Lets dagger-android generate an activity-scoped subcomponent that injects MainActivity, the only
 * activity declared here.
 */
package de.dradefen.dalletec.injection

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.dradefen.dalletec.injection.scopes.ActivityScope
import de.dradefen.dalletec.ui.main.MainActivity

@Module
abstract class ActivityModule {

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun contributeMainActivityInjector(): MainActivity

}
