/*
 * Builds the app-wide services that Hilt hands out from the singleton component. These include
 * work schedulers on the application's WorkManager, two SharedPreferences files told apart by the
 * @Settings and @Banner qualifiers, and the settings repository that reads both files. It also
 * builds the auth session store, the account-link launcher and several helpers. Both qualified
 * preference providers have to resolve before either settings provider can, because each settings
 * provider takes both files. Most providers are @Singleton, but the AppPreferences, deep-link
 * resolver, scheduler-provider and accessibility-helper providers are unscoped, so each injection
 * of those gets a new object.
 */
package app.injection

import accessibility.AccessibilityHelperFactory
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.api.NetworkConfig
import app.auth2.AuthProvider
import app.auth2.AuthSessionStore
import app.dates.AccessibilityHelper
import app.data3.SubscriptionSubjects
import app.deeplink.ArdDeeplinkResolver
import app.downloads.DownloadNotifier
import app.downloads.DownloadStateManager
import app.downloads.SubtitlesScheduler
import app.login2.AccountLinkLauncher
import app.res.NavTargetFactory
import app.scheduling.DataCleanupScheduler
import app.settings2.AppPreferences
import app.settings2.SettingsRepository
import app.titles.AccessibilityDataSource
import app.tracking2.TrackingConfig
import app.ui.base.DefaultSchedulerProvider
import app.ui.base.SchedulerProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import profile.InterceptorProvider
import resources.ResourceProvider

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Returns the URL unchanged. provideNetworkClient passes the accounts base URL through it
     * before building the launcher.
     */
    private fun resolveAccountsUrl(url: String): String = url

    /**
     * Both work schedulers wrap WorkManager.getInstance on the application context. That call
     * returns the process-wide instance, so both schedulers enqueue into the same work queue.
     */
    @Provides
    @Singleton
    fun provideSubtitlesSchedulerInterface(
        @ApplicationContext context: Context
    ): SubtitlesScheduler =
        SubtitlesScheduler(WorkManager.getInstance(context))

    @Provides
    @Singleton
    fun provideWorkScheduler(@ApplicationContext context: Context): DataCleanupScheduler =
        DataCleanupScheduler(WorkManager.getInstance(context))

    @Provides
    @Singleton
    @Settings
    fun provideDefaultPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    @Singleton
    @Banner
    fun provideBannerPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("banner", Context.MODE_PRIVATE)

    /**
     * One shared SettingsRepository for injections that ask for the concrete type; it reads both
     * qualified preference files.
     */
    @Provides
    @Singleton
    fun provideConfigRepository(
        resourceProvider: ResourceProvider,
        @Settings settingsPreferences: SharedPreferences,
        @Banner bannerPreferences: SharedPreferences
    ): SettingsRepository = SettingsRepository(
        resourceProvider = resourceProvider,
        settingsPreferences = settingsPreferences,
        bannerPreferences = bannerPreferences
    )

    /**
     * The session store keeps its data in its own private file, auth_preferences, apart from both
     * qualified files, and receives the injected dispatcher and InterceptorProvider. Callers see
     * it only as AuthProvider.
     */
    @Provides
    @Singleton
    fun provideAuthStore(
        @ApplicationContext context: Context,
        profileRepository: InterceptorProvider,
        ioDispatcher: CoroutineDispatcher
    ): AuthProvider {
        val preferences = context.getSharedPreferences("auth_preferences", Context.MODE_PRIVATE)
        return AuthSessionStore(ioDispatcher, preferences, profileRepository)
    }

    /**
     * Builds the launcher from the configured accounts base URL, the tracking config's
     * do-not-track flag and a fixed false third argument. As a singleton, it keeps the values read
     * at its first injection.
     */
    @Provides
    @Singleton
    fun provideNetworkClient(networkConfig: NetworkConfig, trackingConfig: TrackingConfig): AccountLinkLauncher =
        AccountLinkLauncher(resolveAccountsUrl(networkConfig.accountsBaseUrl), trackingConfig.isDoNotTrack, false)

    @Provides
    @Singleton
    fun provideUrlBuilder(): SubscriptionSubjects = SubscriptionSubjects()

    /**
     * Holds the application context and the singleton DownloadStateManager that DownloadModule
     * provides.
     */
    @Provides
    @Singleton
    fun provideDownloadQueue(
        @ApplicationContext context: Context,
        downloadStateManager: DownloadStateManager
    ): DownloadNotifier =
        DownloadNotifier(context, downloadStateManager)

    /**
     * Unscoped, so each AppPreferences injection builds a new SettingsRepository, separate from
     * the singleton that provideConfigRepository returns. The objects differ, but they read and
     * write the same two preference files.
     */
    @Provides
    fun provideSettings(
        resourceProvider: ResourceProvider,
        @Settings settingsPreferences: SharedPreferences,
        @Banner bannerPreferences: SharedPreferences
    ): AppPreferences = SettingsRepository(
        resourceProvider = resourceProvider,
        settingsPreferences = settingsPreferences,
        bannerPreferences = bannerPreferences
    )

    /** The deep-link resolver that MainActivity hands VIEW intents to, producing the app's destinations. */
    @Provides
    fun provideDeepLinkResolver(): ArdDeeplinkResolver = ArdDeeplinkResolver(NavTargetFactory())

    /** The RxJava schedulers of every view model and handler. */
    @Provides
    fun provideSchedulerProvider(): SchedulerProvider = DefaultSchedulerProvider()

    /** The guide's day labels (EpgFragment), from the project's own factory. */
    @Provides
    fun provideAccessibilityHelper(
        resourceProvider: ResourceProvider,
        accessibilityDataSource: AccessibilityDataSource
    ): AccessibilityHelper = AccessibilityHelperFactory.create(resourceProvider, accessibilityDataSource)
}
