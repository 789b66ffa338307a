package data.widgets

import app.page.PageApiRepository
import app.page.PageRemoteSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The backend's pages and widgets (PageApiRepository) for the home page loader and the editorial pages. */
@Module
@InstallIn(SingletonComponent::class)
abstract class HomePageModule {
    @Binds
    abstract fun bindPageRemoteSource(repository: PageApiRepository): PageRemoteSource
}
