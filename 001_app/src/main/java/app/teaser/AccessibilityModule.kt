package app.teaser

import app.resources.ResourceProvider
import app.titles.AccessibilityDataSource
import app.titles.ResourceTitleFormatter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The screen-reader texts that MediaView describes its title and labels with. */
@Module
@InstallIn(SingletonComponent::class)
object AccessibilityModule {
    @Provides
    fun provideAccessibilityDataSource(resourceProvider: ResourceProvider): AccessibilityDataSource =
        ResourceTitleFormatter(resourceProvider)
}
