package app.injection

import app.config3.RemoteConfigProvider
import app.config3.RemoteOnboardingConfig
import app.destinations.ScreenStateProvider
import app.di.SqlCacheConfig
import android.content.Context
import app.navigation2.AppNavigator
import app.resources.ContextResourceProvider
import app.resources.ResourceProvider
import app.res.NavEventDispatcher
import app.tags.AppStoreOpener
import app.tags.UpdateFlowSource
import app.update.AppUpdateRepository
import buildinfo.BuildInfoProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.fennevik.core.common.idlingresource.MutableIdlingResource
import foreground.ActiveActivityProvider
import foreground.ForegroundActivityTracker
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Bindings of the start that no module of the tree holds: one NavEventDispatcher (the screens send
 * navigation commands to it, MainActivity collects them), the remote config and the idling resource
 * that DalleTecApp takes, the string resources of the settings, the started-activity tracker, the IO
 * dispatcher that the repositories and the auth store run on, the database cache setting (cache
 * kept), and the update prompt's update stream and store opener.
 */
@Module
@InstallIn(SingletonComponent::class)
interface HostModule {
    @Binds
    fun bindAppNavigator(dispatcher: NavEventDispatcher): AppNavigator

    @Binds
    fun bindScreenStateProvider(dispatcher: NavEventDispatcher): ScreenStateProvider

    companion object {
        @Provides
        @Singleton
        fun provideRemoteConfig(): RemoteConfigProvider = RemoteOnboardingConfig()

        @Provides
        fun provideIdlingResource(): MutableIdlingResource = IdlingResources().getDataIdlingResource()

        @Provides
        fun provideResourceProvider(@ApplicationContext context: Context): ResourceProvider =
            ContextResourceProvider(context)

        /** One tracker for the process; ActiveActivityProviderInitializer creates it at start. */
        @Provides
        @Singleton
        fun provideActiveActivityProvider(@ApplicationContext context: Context): ActiveActivityProvider =
            ForegroundActivityTracker(context)

        @Provides
        fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

        @Provides
        fun provideSqlCacheConfig(): SqlCacheConfig = SqlCacheConfig(true)

        @Provides
        fun provideUpdateFlowSource(repository: AppUpdateRepository): UpdateFlowSource = UpdateFlowSource(repository)

        @Provides
        fun provideAppStoreOpener(buildInfoProvider: BuildInfoProvider, activities: ActiveActivityProvider): AppStoreOpener =
            AppStoreOpener(buildInfoProvider, activities)
    }
}
