/*
 * Lets Hilt build TeaserFactory from the application context and the injected event tracker;
 * rememberTeaserFactory reaches it through TeaserFactoryEntryPoint at run time.
 */
package app.injection

import android.content.Context
import app.lint.TeaserFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.dradefen.dalletec.tracking.events.PianoEventTracker

/**
 * Provides TeaserFactory for dependency injection.
 */
@Module
@InstallIn(SingletonComponent::class)
class TeaserFactoryModule {

    /**
     * Unscoped, so each entry-point call creates a new factory; rememberTeaserFactory keeps one
     * per context with remember.
     */
    @Provides
    fun provideTeaserFactory(
        @ApplicationContext
        context: Context,
        eventTracker: PianoEventTracker
    ): TeaserFactory {
        return TeaserFactory(context, eventTracker)
    }
}
