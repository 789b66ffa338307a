/*
 * Supplies TrackingParams built from the application context; the binding is unscoped, so each
 * injection creates a new instance.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import android.content.Context
import app.tracking.TrackingParams

@Module
@InstallIn(SingletonComponent::class)
class StoreModule {

    @Provides
    fun provideStore(@ApplicationContext context: Context) = TrackingParams(context)
}
