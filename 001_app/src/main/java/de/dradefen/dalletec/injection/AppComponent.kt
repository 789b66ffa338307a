/*
 * Root Dagger graph for the app. It joins the listed modules under Singleton scope and injects the
 * application object through AndroidInjector. It also offers explicit inject methods for the
 * workers and SettingsFragment, since no contributed injector creates them. The Builder must
 * receive the Application instance and the module objects before build() returns the component.
 */
package de.dradefen.dalletec.injection

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.api.injection.ApiModule
import de.dradefen.dalletec.api.injection.NetworkModule
import de.dradefen.dalletec.data.injection.DataSourceModule
import de.dradefen.dalletec.data.injection.DatabaseModule
import de.dradefen.dalletec.data.injection.RepositoryModule
import de.dradefen.dalletec.ui.settings.SettingsFragment
import de.dradefen.dalletec.workers.DeleteInvalidDataWorker
import de.dradefen.dalletec.workers.SyncGuideWorker
import de.dradefen.dalletec.workers.SyncShowsWorker
import de.dradefen.dalletec.workers.highlights.SyncChannelRecommendationsWorker
import de.dradefen.dalletec.workers.highlights.SyncDasersteHighlightsWorker
import de.dradefen.dalletec.workers.highlights.SyncHighlightsWorker
import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            AndroidSupportInjectionModule::class,
            AppModule::class,
            ActivityModule::class,
            FragmentModule::class,
            ApiModule::class,
            NetworkModule::class,
            RepositoryModule::class,
            DataSourceModule::class,
            DatabaseModule::class,
            ViewModelModule::class
        ]
)
interface AppComponent : AndroidInjector<DalleTecApp> {

    /**
     * AppModule takes a context and a user agent and has no no-argument constructor, so appModule
     * must be called before build; otherwise the generated builder throws.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        fun networkModule(networkModule: NetworkModule): Builder

        fun repositoryModule(repositoryModule: RepositoryModule): Builder

        fun dataSourceModule(dataSourceModule: DataSourceModule): Builder

        fun databaseModule(dbModule: DatabaseModule): Builder

        fun appModule(module: AppModule): Builder

        fun build(): AppComponent

    }

    /**
     * These are member-injection entry points for classes Dagger does not construct. Each caller
     * passes its own instance, and Dagger fills that instance's Inject fields from this graph.
     */
    fun inject(worker: SyncGuideWorker)
    fun inject(worker: SyncShowsWorker)
    fun inject(worker: SyncHighlightsWorker)
    fun inject(worker: DeleteInvalidDataWorker)
    fun inject(worker: SyncChannelRecommendationsWorker)
    fun inject(worker: SyncDasersteHighlightsWorker)
    fun inject(fragment: SettingsFragment)
}
