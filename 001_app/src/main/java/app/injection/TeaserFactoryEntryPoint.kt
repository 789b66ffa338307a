package app.injection

import app.lint.TeaserFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point interface for accessing TeaserFactory outside of Hilt's component hierarchy.
 * This is needed for composables that obtain the TeaserFactory at runtime.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface TeaserFactoryEntryPoint {
    /**
     * Looked up with EntryPoints.get on the application context, because the interface is
     * installed in SingletonComponent.
     */
    fun getTeaserFactory(): TeaserFactory
}
