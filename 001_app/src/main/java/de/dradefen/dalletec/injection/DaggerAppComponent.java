/*
 * Builds and holds the app's object graph. A builder collects the application and five modules,
 * and the constructor then wires every provider once, in dependency order. The inject methods push
 * those objects into the application, a settings fragment, six background workers, MainActivity
 * and thirteen screen fragments; the activity and fragments are reached through per-class
 * subcomponent factories. Network clients, the database, data sources, repositories and trackers
 * sit behind memoizing providers, so every consumer of one component shares one instance of each.
 * Use cases and view models are built fresh on each request around those shared repositories. A
 * class-keyed map of view-model providers feeds one ViewModelFactory, and a class-keyed map of
 * subcomponent factories backs the dispatching injectors.
 */
package de.dradefen.dalletec.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.apollographql.apollo.ApolloClient;
import com.atinternet.tracker.Tracker;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import de.fennevik.core.common.BaseActivity_MembersInjector;
import de.fennevik.core.common.BaseFragment_MembersInjector;
import de.fennevik.core.common.idlingresource.MutableIdlingResource;
import de.fennevik.core.common.injection.ViewModelFactory;
import de.fennevik.core.common.injection.ViewModelFactory_Factory;
import de.fennevik.core.common.resources.ResourceProvider;
import de.dradefen.dalletec.DalleTecApp;
import de.dradefen.dalletec.DalleTecApp_MembersInjector;
import de.dradefen.dalletec.api.graphql.UserAgentInterceptor;
import de.dradefen.dalletec.api.injection.ApiModule;
import de.dradefen.dalletec.api.injection.ApiModule_ProvideARDServiceFactory;
import de.dradefen.dalletec.api.injection.ApiModule_ProvideDasersteServiceFactory;
import de.dradefen.dalletec.api.injection.NetworkModule;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideApolloClientFactory;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideApolloOkHttpClientFactory;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideArdRetrofitFactory;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideDasersteRetrofitFactory;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideMockInterceptorFactory;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideMockProviderFactory;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideMoshiFactory;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideOkHttpClientFactory;
import de.dradefen.dalletec.api.injection.NetworkModule_ProvideUserAgentInterceptorFactory;
import de.dradefen.dalletec.api.mock.MockInterceptor;
import de.dradefen.dalletec.api.mock.MockProvider;
import de.dradefen.dalletec.api.services.ard.ARDService;
import de.dradefen.dalletec.api.services.daserste.DasersteService;
import de.dradefen.dalletec.data.DataPurger;
import de.dradefen.dalletec.data.database.AppDatabase;
import de.dradefen.dalletec.data.injection.DataSourceModule;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetChannelLocalSourceFactory;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetChannelRemoteSourceFactory;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetDataPurgerFactory;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetGuideLocalSourceFactory;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetGuideRemoteSourceFactory;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetShowLocalSourceFactory;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetShowRemoteSourceFactory;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetVideoLocalSourceFactory;
import de.dradefen.dalletec.data.injection.DataSourceModule_GetVideoRemoteSourceFactory;
import de.dradefen.dalletec.data.injection.DatabaseModule;
import de.dradefen.dalletec.data.injection.DatabaseModule_GetDatabaseFactory;
import de.dradefen.dalletec.data.injection.RepositoryModule;
import de.dradefen.dalletec.data.injection.RepositoryModule_GetChannelRepositoryFactory;
import de.dradefen.dalletec.data.injection.RepositoryModule_GetGuideRepositoryFactory;
import de.dradefen.dalletec.data.injection.RepositoryModule_GetShowRepositoryFactory;
import de.dradefen.dalletec.data.injection.RepositoryModule_GetVideoRepositoryFactory;
import de.dradefen.dalletec.data.source.channel.ChannelDataSource;
import de.dradefen.dalletec.data.source.channel.ChannelRepository;
import de.dradefen.dalletec.data.source.guide.GuideDataSource;
import de.dradefen.dalletec.data.source.guide.GuideRepository;
import de.dradefen.dalletec.data.source.shows.ShowDataSource;
import de.dradefen.dalletec.data.source.shows.ShowRepository;
import de.dradefen.dalletec.data.source.videos.VideoDataSource;
import de.dradefen.dalletec.data.source.videos.VideoRepository;
import de.dradefen.dalletec.domain.usecase.DeleteDataUseCase;
import de.dradefen.dalletec.domain.usecase.DeleteDataUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.GetInfoUseCase;
import de.dradefen.dalletec.domain.usecase.GetInfoUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.channel.GetChannelHighlightsUseCase;
import de.dradefen.dalletec.domain.usecase.channel.GetChannelHighlightsUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.channel.GetChannelRecommendationsUseCase;
import de.dradefen.dalletec.domain.usecase.channel.GetChannelRecommendationsUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.channel.GetChannelsUseCase;
import de.dradefen.dalletec.domain.usecase.channel.GetChannelsUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.compilations.GetCompilationTeasersUseCase;
import de.dradefen.dalletec.domain.usecase.compilations.GetCompilationTeasersUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.guide.GetGuideUseCase;
import de.dradefen.dalletec.domain.usecase.guide.GetGuideUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.live.GetLiveChannelsUseCase;
import de.dradefen.dalletec.domain.usecase.live.GetLiveChannelsUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.live.GetLiveStreamUseCase;
import de.dradefen.dalletec.domain.usecase.live.GetLiveStreamUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.search.SearchUseCase;
import de.dradefen.dalletec.domain.usecase.search.SearchUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.series.AddFavoriteSeriesUseCase;
import de.dradefen.dalletec.domain.usecase.series.AddFavoriteSeriesUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.series.GetFavoriteShowsUseCase;
import de.dradefen.dalletec.domain.usecase.series.GetFavoriteShowsUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.series.GetSeriesAlphabetUseCase;
import de.dradefen.dalletec.domain.usecase.series.GetSeriesAlphabetUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.series.GetSeriesDetailsUseCase;
import de.dradefen.dalletec.domain.usecase.series.GetSeriesDetailsUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.series.ObserveSeriesFavoriteStateUseCase;
import de.dradefen.dalletec.domain.usecase.series.ObserveSeriesFavoriteStateUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.AddPlaylistVideoUseCase;
import de.dradefen.dalletec.domain.usecase.video.AddPlaylistVideoUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.CheckVideoPlaylistUseCase;
import de.dradefen.dalletec.domain.usecase.video.CheckVideoPlaylistUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.GetPlaylistVideosUseCase;
import de.dradefen.dalletec.domain.usecase.video.GetPlaylistVideosUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.GetRecentVideosUseCase;
import de.dradefen.dalletec.domain.usecase.video.GetRecentVideosUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.GetVideoPositionUseCase;
import de.dradefen.dalletec.domain.usecase.video.GetVideoPositionUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.GetVideoUseCase;
import de.dradefen.dalletec.domain.usecase.video.GetVideoUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.RemovePlaylistVideoUseCase;
import de.dradefen.dalletec.domain.usecase.video.RemovePlaylistVideoUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.RemoveVideoSeenUseCase;
import de.dradefen.dalletec.domain.usecase.video.RemoveVideoSeenUseCase_Factory;
import de.dradefen.dalletec.domain.usecase.video.SaveVideoPositionUseCase;
import de.dradefen.dalletec.domain.usecase.video.SaveVideoPositionUseCase_Factory;
import de.dradefen.dalletec.preferences.AppPreferences;
import de.dradefen.dalletec.tracking.TrackingErrorLogger;
import de.dradefen.dalletec.tracking.events.ATITracker;
import de.dradefen.dalletec.tracking.events.EventTracker;
import de.dradefen.dalletec.tracking.events.SZMTracker;
import de.dradefen.dalletec.tracking.video.VideoTracker;
import de.dradefen.dalletec.ui.alphabet.AlphabetFragment;
import de.dradefen.dalletec.ui.alphabet.AlphabetViewModel;
import de.dradefen.dalletec.ui.alphabet.AlphabetViewModel_Factory;
import de.dradefen.dalletec.ui.base.BaseAppFragment_MembersInjector;
import de.dradefen.dalletec.ui.channel.ChannelDetailFragment;
import de.dradefen.dalletec.ui.channel.ChannelFragment;
import de.dradefen.dalletec.ui.channel.ChannelViewModel;
import de.dradefen.dalletec.ui.channel.ChannelViewModel_Factory;
import de.dradefen.dalletec.ui.compilations.CompilationFragment;
import de.dradefen.dalletec.ui.compilations.CompilationViewModel;
import de.dradefen.dalletec.ui.compilations.CompilationViewModel_Factory;
import de.dradefen.dalletec.ui.guide.GuideFragment;
import de.dradefen.dalletec.ui.guide.GuideViewModel;
import de.dradefen.dalletec.ui.guide.GuideViewModel_Factory;
import de.dradefen.dalletec.ui.highlights.HighlightsFragment;
import de.dradefen.dalletec.ui.highlights.HighlightsViewModel;
import de.dradefen.dalletec.ui.highlights.HighlightsViewModel_Factory;
import de.dradefen.dalletec.ui.live.LiveFragment;
import de.dradefen.dalletec.ui.live.LiveViewModel;
import de.dradefen.dalletec.ui.live.LiveViewModel_Factory;
import de.dradefen.dalletec.ui.main.MainActivity;
import de.dradefen.dalletec.ui.main.MainActivity_MembersInjector;
import de.dradefen.dalletec.ui.main.MainViewModel;
import de.dradefen.dalletec.ui.main.MainViewModel_Factory;
import de.dradefen.dalletec.ui.profile.ProfileFragment;
import de.dradefen.dalletec.ui.profile.ProfileViewModel;
import de.dradefen.dalletec.ui.profile.ProfileViewModel_Factory;
import de.dradefen.dalletec.ui.search.SearchFragment;
import de.dradefen.dalletec.ui.search.SearchViewModel;
import de.dradefen.dalletec.ui.search.SearchViewModel_Factory;
import de.dradefen.dalletec.ui.series.SeriesFragment;
import de.dradefen.dalletec.ui.series.SeriesViewModel;
import de.dradefen.dalletec.ui.series.SeriesViewModel_Factory;
import de.dradefen.dalletec.ui.settings.InfoFragment;
import de.dradefen.dalletec.ui.settings.InfoViewModel;
import de.dradefen.dalletec.ui.settings.InfoViewModel_Factory;
import de.dradefen.dalletec.ui.settings.PlaceholderFragment;
import de.dradefen.dalletec.ui.settings.SettingsFragment;
import de.dradefen.dalletec.ui.settings.SettingsFragment_MembersInjector;
import de.dradefen.dalletec.ui.video.VideoFragment;
import de.dradefen.dalletec.ui.video.VideoViewModel;
import de.dradefen.dalletec.ui.video.VideoViewModel_Factory;
import de.dradefen.dalletec.workers.DeleteInvalidDataWorker;
import de.dradefen.dalletec.workers.DeleteInvalidDataWorker_MembersInjector;
import de.dradefen.dalletec.workers.SyncGuideWorker;
import de.dradefen.dalletec.workers.SyncGuideWorker_MembersInjector;
import de.dradefen.dalletec.workers.SyncShowsWorker;
import de.dradefen.dalletec.workers.SyncShowsWorker_MembersInjector;
import de.dradefen.dalletec.workers.highlights.SyncChannelRecommendationsWorker;
import de.dradefen.dalletec.workers.highlights.SyncChannelRecommendationsWorker_MembersInjector;
import de.dradefen.dalletec.workers.highlights.SyncDasersteHighlightsWorker;
import de.dradefen.dalletec.workers.highlights.SyncDasersteHighlightsWorker_MembersInjector;
import de.dradefen.dalletec.workers.highlights.SyncHighlightsWorker;
import de.dradefen.dalletec.workers.highlights.SyncHighlightsWorker_MembersInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The constructor is private, so builder() is the only way in. Each component instance owns its
 * own memoized objects, so two components built in one process would not share a database, HTTP
 * client or tracker.
 */
public final class DaggerAppComponent implements AppComponent {

    // <editor-fold desc="Fields">
    private Provider<AddFavoriteSeriesUseCase> addFavoriteSeriesUseCaseProvider;
    /**
     * Use-case provider fields like this one are assigned in initialize without DoubleCheck, so
     * every get() builds a new use case object around whichever memoized repository it was wired
     * with.
     */
    private Provider<AddPlaylistVideoUseCase> addPlaylistVideoUseCaseProvider;
    /**
     * Subcomponent-factory providers are plain anonymous Providers assigned at the start of
     * initialize. They are not memoized, so each get() returns a new factory object, and that
     * object carries no state beyond its link to this component.
     */
    private Provider<FragmentModule_ContributeAToZInjector.AlphabetFragmentSubcomponent.Factory> alphabetFragmentSubcomponentFactoryProvider;
    /**
     * View-model provider fields are not memoized either. Each get() builds a new view model with
     * new use cases, and those use cases reuse the shared repositories.
     */
    private Provider<AlphabetViewModel> alphabetViewModelProvider;
    private Provider<FragmentModule_ContributeChannelDetailInjector.ChannelDetailFragmentSubcomponent.Factory> channelDetailFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeChannelInjector.ChannelFragmentSubcomponent.Factory> channelFragmentSubcomponentFactoryProvider;
    private Provider<ChannelViewModel> channelViewModelProvider;
    private Provider<CheckVideoPlaylistUseCase> checkVideoPlaylistUseCaseProvider;
    private Provider<FragmentModule_ContributeCompilationInjector.CompilationFragmentSubcomponent.Factory> compilationFragmentSubcomponentFactoryProvider;
    private Provider<CompilationViewModel> compilationViewModelProvider;
    private Provider<DeleteDataUseCase> deleteDataUseCaseProvider;
    private Provider<GetChannelHighlightsUseCase> getChannelHighlightsUseCaseProvider;
    /**
     * Each data area (video, channel, guide, show) has a local and a remote source. The local ones
     * are all built over the single AppDatabase from getDatabaseProvider, and each repository
     * provider combines exactly one local and one remote source.
     */
    private Provider<ChannelDataSource.Local> getChannelLocalSourceProvider;
    private Provider<GetChannelRecommendationsUseCase> getChannelRecommendationsUseCaseProvider;
    private Provider<ChannelDataSource.Remote> getChannelRemoteSourceProvider;
    private Provider<ChannelRepository> getChannelRepositoryProvider;
    private Provider<GetChannelsUseCase> getChannelsUseCaseProvider;
    private Provider<GetCompilationTeasersUseCase> getCompilationTeasersUseCaseProvider;
    /**
     * Memoized purger over the same database; it is the last constructor argument of every
     * DeleteDataUseCase made here.
     */
    private Provider<DataPurger> getDataPurgerProvider;
    /**
     * Single database handle for the component; every local source and the DataPurger depend on
     * it, so it must be assigned before any of them in initialize.
     */
    private Provider<AppDatabase> getDatabaseProvider;
    private Provider<GetFavoriteShowsUseCase> getFavoriteShowsUseCaseProvider;
    private Provider<GuideDataSource.Local> getGuideLocalSourceProvider;
    private Provider<GuideDataSource.Remote> getGuideRemoteSourceProvider;
    private Provider<GuideRepository> getGuideRepositoryProvider;
    private Provider<GetGuideUseCase> getGuideUseCaseProvider;
    private Provider<GetInfoUseCase> getInfoUseCaseProvider;
    private Provider<GetLiveChannelsUseCase> getLiveChannelsUseCaseProvider;
    private Provider<GetLiveStreamUseCase> getLiveStreamUseCaseProvider;
    private Provider<GetPlaylistVideosUseCase> getPlaylistVideosUseCaseProvider;
    private Provider<GetRecentVideosUseCase> getRecentVideosUseCaseProvider;
    private Provider<GetSeriesAlphabetUseCase> getSeriesAlphabetUseCaseProvider;
    private Provider<GetSeriesDetailsUseCase> getSeriesDetailsUseCaseProvider;
    private Provider<ShowDataSource.Local> getShowLocalSourceProvider;
    private Provider<ShowDataSource.Remote> getShowRemoteSourceProvider;
    private Provider<ShowRepository> getShowRepositoryProvider;
    private Provider<VideoDataSource.Local> getVideoLocalSourceProvider;
    private Provider<GetVideoPositionUseCase> getVideoPositionUseCaseProvider;
    private Provider<VideoDataSource.Remote> getVideoRemoteSourceProvider;
    private Provider<VideoRepository> getVideoRepositoryProvider;
    private Provider<GetVideoUseCase> getVideoUseCaseProvider;
    private Provider<FragmentModule_ContributeGuideInjector.GuideFragmentSubcomponent.Factory> guideFragmentSubcomponentFactoryProvider;
    private Provider<GuideViewModel> guideViewModelProvider;
    private Provider<FragmentModule_ContributeStartInjector.HighlightsFragmentSubcomponent.Factory> highlightsFragmentSubcomponentFactoryProvider;
    private Provider<HighlightsViewModel> highlightsViewModelProvider;
    private Provider<FragmentModule_ContributeInfoInjector.InfoFragmentSubcomponent.Factory> infoFragmentSubcomponentFactoryProvider;
    private Provider<InfoViewModel> infoViewModelProvider;
    private Provider<FragmentModule_ContributeLiveInjector.LiveFragmentSubcomponent.Factory> liveFragmentSubcomponentFactoryProvider;
    private Provider<LiveViewModel> liveViewModelProvider;
    private Provider<ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
    private Provider<MainViewModel> mainViewModelProvider;
    /**
     * Its value is the map from view-model class to that model's own unmemoized Provider, not to
     * ready view models. A model is built only when someone calls get() on the provider taken from
     * the map.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;
    private Provider<ObserveSeriesFavoriteStateUseCase> observeSeriesFavoriteStateUseCaseProvider;
    private Provider<FragmentModule_ContributePlaceholderInjector.PlaceholderFragmentSubcomponent.Factory> placeholderFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeProfileInjector.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private Provider<ARDService> provideARDServiceProvider;
    /**
     * The event tracker and the video tracker each have their own memoized raw Tracker instance,
     * held in two separate fields of the same type.
     */
    private Provider<Tracker> provideATIEventTrackerInstanceProvider;
    private Provider<ATITracker> provideATIEventTrackerProvider;
    private Provider<Tracker> provideATIVideoTrackerInstanceProvider;
    /**
     * One ApolloClient serves every remote source; the guide remote source relies on it alone.
     */
    private Provider<ApolloClient> provideApolloClientProvider;
    private Provider<OkHttpClient> provideApolloOkHttpClientProvider;
    /**
     * Both Retrofit fields share the type Retrofit, so they are told apart only by which provider
     * field is passed on, ARD into the ARDService factory and Daserste into the DasersteService
     * factory.
     */
    private Provider<Retrofit> provideArdRetrofitProvider;
    private Provider<Retrofit> provideDasersteRetrofitProvider;
    private Provider<DasersteService> provideDasersteServiceProvider;
    private Provider<EventTracker> provideEventTrackingManagerProvider;
    /**
     * Memoized, so the application, MainActivity and every base fragment injected here receive the
     * same MutableIdlingResource object.
     */
    private Provider<MutableIdlingResource> provideIdlingResourceProvider;
    private Provider<MockInterceptor> provideMockInterceptorProvider;
    /**
     * Memoized mock source; the mock interceptor is built from it and DalleTecApp receives the
     * same instance.
     */
    private Provider<MockProvider> provideMockProvider;
    private Provider<Moshi> provideMoshiProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() calls AppModule again. The profile, video, search
     * and compilation view models each receive it.
     */
    private Provider<ResourceProvider> provideResourceProvider;
    private Provider<SZMTracker> provideSZMTrackerProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() asks AppModule again. getAppPreferences does not
     * use this field at all and calls the module factory directly.
     */
    private Provider<SharedPreferences> provideSettingsSharedPreferencesProvider;
    /**
     * Shared by the event tracker and the video tracker, so both report tracking errors through
     * one memoized logger.
     */
    private Provider<TrackingErrorLogger> provideTrackingErroLoggerProvider;
    private Provider<UserAgentInterceptor> provideUserAgentInterceptorProvider;
    /**
     * Memoized video tracker handed to every base fragment; it reuses the ATITracker already built
     * for event tracking.
     */
    private Provider<VideoTracker> provideVideoTrackerProvider;
    private Provider<RemovePlaylistVideoUseCase> removePlaylistVideoUseCaseProvider;
    private Provider<RemoveVideoSeenUseCase> removeVideoSeenUseCaseProvider;
    private Provider<SaveVideoPositionUseCase> saveVideoPositionUseCaseProvider;
    private Provider<FragmentModule_ContributeSearchInjector.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;
    private Provider<SearchUseCase> searchUseCaseProvider;
    private Provider<SearchViewModel> searchViewModelProvider;
    private Provider<FragmentModule_ContributeSeriesInjector.SeriesFragmentSubcomponent.Factory> seriesFragmentSubcomponentFactoryProvider;
    private Provider<SeriesViewModel> seriesViewModelProvider;
    private Provider<FragmentModule_ContributeVideoInjector.VideoFragmentSubcomponent.Factory> videoFragmentSubcomponentFactoryProvider;
    private Provider<VideoViewModel> videoViewModelProvider;
    /**
     * Memoized, so MainActivity and every fragment injected here get the same ViewModelFactory,
     * holding the same view-model provider map.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    /**
     * Unlike the other modules, AppModule is kept after construction because getAppPreferences and
     * MainActivity's content sync injection call its provision methods directly, outside any
     * stored Provider.
     */
    private final AppModule appModule;
    // </editor-fold>

    private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam, NetworkModule networkModuleParam, RepositoryModule repositoryModuleParam, DataSourceModule dataSourceModuleParam, DatabaseModule databaseModuleParam, Application applicationParam) {
        // Assigned before initialize so the field is already set when any later injection reads
        // it; initialize itself works from its parameters.
        this.appModule = appModuleParam;
        // All providers are assigned here, so every inject method relies on the constructor having
        // returned first.
        initialize(appModuleParam, apiModuleParam, networkModuleParam, repositoryModuleParam, dataSourceModuleParam, databaseModuleParam, applicationParam);
    }

    /**
     * The returned builder must receive the application and all five settable modules before
     * build() succeeds.
     */
    public static AppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Builds a new 14-entry map on every call, keyed by the concrete activity or fragment class,
     * each value being that class's subcomponent-factory provider. The raw (Provider) casts are
     * needed because each field is typed to its own Factory interface, while the map's value type
     * is the common Provider<AndroidInjector.Factory<?>>. A new injectable screen needs both a
     * provider field and an entry here; otherwise the dispatchers below find no factory for its
     * class.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // The 14 is the expected-size hint and matches the puts that follow.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(14)
                .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                .put(HighlightsFragment.class, (Provider) highlightsFragmentSubcomponentFactoryProvider)
                .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider)
                .put(InfoFragment.class, (Provider) infoFragmentSubcomponentFactoryProvider)
                .put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider)
                .put(ChannelFragment.class, (Provider) channelFragmentSubcomponentFactoryProvider)
                .put(GuideFragment.class, (Provider) guideFragmentSubcomponentFactoryProvider)
                .put(ChannelDetailFragment.class, (Provider) channelDetailFragmentSubcomponentFactoryProvider)
                .put(VideoFragment.class, (Provider) videoFragmentSubcomponentFactoryProvider)
                .put(AlphabetFragment.class, (Provider) alphabetFragmentSubcomponentFactoryProvider)
                .put(SeriesFragment.class, (Provider) seriesFragmentSubcomponentFactoryProvider)
                .put(LiveFragment.class, (Provider) liveFragmentSubcomponentFactoryProvider)
                .put(PlaceholderFragment.class, (Provider) placeholderFragmentSubcomponentFactoryProvider)
                .put(CompilationFragment.class, (Provider) compilationFragmentSubcomponentFactoryProvider)
                .build();
    }

    /**
     * Every dispatcher here is built over the same class-keyed map plus an empty string-keyed map.
     * The Activity dispatcher therefore also holds the fragment entries, and the fragment
     * dispatchers hold MainActivity's, but each acts only on an entry whose key matches the
     * instance's class. Each call creates a new dispatcher and a new map, so callers never share
     * one.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * No BroadcastReceiver class is in the map, so this dispatcher has no receiver factories. It
     * is still built because injectDalleTecApp fills the receiver injector slot.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * This is for framework android.app.Fragment. The screen fragments keyed in the map are
     * handled through the support-fragment dispatcher further down.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * The map has no Service class either; this dispatcher only fills the application's service
     * injector slot.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * As with services, no ContentProvider class is keyed in the map; the result fills the
     * matching application slot.
     */
    private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * This is the dispatcher that serves the screens. The application, MainActivity and each base
     * fragment receive their own copy, so nested support fragments are also resolved through the
     * same 14 entries.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfSupportFragment() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Calls the AppModule provision methods directly on each call instead of going through
     * memoized providers, so nothing here caches the result. Each injection site gets an
     * AppPreferences built from fresh calls for the resource provider and the settings
     * SharedPreferences. It reads the stored appModule, so it works only after the constructor has
     * assigned that field.
     */
    private AppPreferences getAppPreferences() {
        // The local and this.appModule are the same object, so all three module calls below draw
        // from one AppModule.
        AppModule module = this.appModule;
        return AppModule_ProvideAppPreferencesFactory.provideAppPreferences(module, AppModule_ProvideResourceProviderFactory.provideResourceProvider(module), AppModule_ProvideSettingsSharedPreferencesFactory.provideSettingsSharedPreferences(this.appModule));
    }

    /**
     * Builds a new DeleteDataUseCase on each call. Its four dependencies come from memoized
     * providers, so every instance works on the same video, channel and guide repositories and the
     * same DataPurger. deleteDataUseCaseProvider builds the same object for MainViewModel, and
     * both must follow the constructor's argument order.
     */
    private DeleteDataUseCase getDeleteDataUseCase() {
        return new DeleteDataUseCase(getVideoRepositoryProvider.get(), getChannelRepositoryProvider.get(), getGuideRepositoryProvider.get(), getDataPurgerProvider.get());
    }

    /**
     * Fresh use case over the shared channel repository. In this component it is used only by the
     * recommendations sync worker; ChannelViewModel gets its copies through
     * getChannelRecommendationsUseCaseProvider.
     */
    private GetChannelRecommendationsUseCase getGetChannelRecommendationsUseCase() {
        return new GetChannelRecommendationsUseCase(getChannelRepositoryProvider.get());
    }

    /**
     * Called for both highlights workers, so each worker gets its own instance over the same
     * channel repository.
     */
    private GetChannelHighlightsUseCase getGetChannelHighlightsUseCase() {
        return new GetChannelHighlightsUseCase(getChannelRepositoryProvider.get());
    }

    /**
     * Only the guide sync worker uses this method; GuideViewModel receives its copies through
     * getGuideUseCaseProvider.
     */
    private GetGuideUseCase getGetGuideUseCase() {
        return new GetGuideUseCase(getGuideRepositoryProvider.get());
    }

    /**
     * Only the shows sync worker uses this method, storing the result through its injectGetSeries
     * slot.
     */
    private GetSeriesAlphabetUseCase getGetSeriesAlphabetUseCase() {
        return new GetSeriesAlphabetUseCase(getShowRepositoryProvider.get());
    }

    /**
     * Assigns every provider in dependency order. Each factory's create call reads the provider
     * fields it is given at that moment, so a field used before its assignment would be passed as
     * null. For example, getDatabaseProvider is set before any local source that takes it, and
     * provideOkHttpClientProvider before both Retrofit providers. When reordering, keep each
     * provider assigned above its first use as an argument.
     */
    private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam, final NetworkModule networkModuleParam, final RepositoryModule repositoryModuleParam, final DataSourceModule dataSourceModuleParam, final DatabaseModule databaseModuleParam, final Application applicationParam) {
        //FRAGMENTFACTORIES
        this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory>() {
            @Override
            public ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory get() {
                return new MainActivitySubcomponentFactory();
            }
        };
        // Like the main-activity provider above, this anonymous provider depends only on the
        // enclosing component, which is why these can be created first. Its get() runs only when a
        // dispatcher looks up HighlightsFragment.
        this.highlightsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeStartInjector.HighlightsFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeStartInjector.HighlightsFragmentSubcomponent.Factory get() {
                return new HighlightsFragmentSubcomponentFactory();
            }
        };
        this.profileFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeProfileInjector.ProfileFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeProfileInjector.ProfileFragmentSubcomponent.Factory get() {
                return new ProfileFragmentSubcomponentFactory();
            }
        };
        this.infoFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeInfoInjector.InfoFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeInfoInjector.InfoFragmentSubcomponent.Factory get() {
                return new InfoFragmentSubcomponentFactory();
            }
        };
        this.searchFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSearchInjector.SearchFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeSearchInjector.SearchFragmentSubcomponent.Factory get() {
                return new SearchFragmentSubcomponentFactory();
            }
        };
        this.channelFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeChannelInjector.ChannelFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeChannelInjector.ChannelFragmentSubcomponent.Factory get() {
                return new ChannelFragmentSubcomponentFactory();
            }
        };
        this.guideFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeGuideInjector.GuideFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeGuideInjector.GuideFragmentSubcomponent.Factory get() {
                return new GuideFragmentSubcomponentFactory();
            }
        };
        this.channelDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeChannelDetailInjector.ChannelDetailFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeChannelDetailInjector.ChannelDetailFragmentSubcomponent.Factory get() {
                return new ChannelDetailFragmentSubcomponentFactory();
            }
        };
        this.videoFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeVideoInjector.VideoFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeVideoInjector.VideoFragmentSubcomponent.Factory get() {
                return new VideoFragmentSubcomponentFactory();
            }
        };
        this.alphabetFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAToZInjector.AlphabetFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeAToZInjector.AlphabetFragmentSubcomponent.Factory get() {
                return new AlphabetFragmentSubcomponentFactory();
            }
        };
        this.seriesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSeriesInjector.SeriesFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeSeriesInjector.SeriesFragmentSubcomponent.Factory get() {
                return new SeriesFragmentSubcomponentFactory();
            }
        };
        this.liveFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLiveInjector.LiveFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeLiveInjector.LiveFragmentSubcomponent.Factory get() {
                return new LiveFragmentSubcomponentFactory();
            }
        };
        this.placeholderFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributePlaceholderInjector.PlaceholderFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributePlaceholderInjector.PlaceholderFragmentSubcomponent.Factory get() {
                return new PlaceholderFragmentSubcomponentFactory();
            }
        };
        this.compilationFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCompilationInjector.CompilationFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeCompilationInjector.CompilationFragmentSubcomponent.Factory get() {
                return new CompilationFragmentSubcomponentFactory();
            }
        };
        // DoubleCheck.provider memoizes: the first get() runs the module method, and later calls
        // from any thread return that same object. Everything wrapped this way is a singleton for
        // this component.
        this.provideIdlingResourceProvider = DoubleCheck.provider(AppModule_ProvideIdlingResourceFactory.create(appModuleParam));
        // The mock provider comes before the mock interceptor, which is built from it.
        this.provideMockProvider = DoubleCheck.provider(NetworkModule_ProvideMockProviderFactory.create(networkModuleParam));
        // One AppDatabase for the component; all local sources and the DataPurger below are wired
        // over this provider.
        this.getDatabaseProvider = DoubleCheck.provider(DatabaseModule_GetDatabaseFactory.create(databaseModuleParam));
        this.getVideoLocalSourceProvider = DoubleCheck.provider(DataSourceModule_GetVideoLocalSourceFactory.create(dataSourceModuleParam, getDatabaseProvider));
        this.provideMockInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideMockInterceptorFactory.create(networkModuleParam, provideMockProvider));
        this.provideUserAgentInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideUserAgentInterceptorFactory.create(networkModuleParam));
        // The main HTTP client combines the mock and user-agent interceptors. Both memoized
        // interceptors are shared with the Apollo client, and the ARD and Daserste Retrofit
        // instances both reuse this one client.
        this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideMockInterceptorProvider, provideUserAgentInterceptorProvider));
        this.provideMoshiProvider = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create(networkModuleParam));
        // The ARD Retrofit needs the HTTP client and Moshi already assigned; the Daserste Retrofit
        // near the end of this method takes the same two providers.
        this.provideArdRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideArdRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider, provideMoshiProvider));
        // ARDService needs the ARD Retrofit assigned first. The video, channel and show remote
        // sources all take this one service.
        this.provideARDServiceProvider = DoubleCheck.provider(ApiModule_ProvideARDServiceFactory.create(apiModuleParam, provideArdRetrofitProvider));
        // Apollo gets its own OkHttpClient built from the same two interceptors. This factory
        // takes them in user-agent, mock order, the reverse of the main client's factory, so
        // follow each factory's own parameter order when editing.
        this.provideApolloOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideApolloOkHttpClientFactory.create(networkModuleParam, provideUserAgentInterceptorProvider, provideMockInterceptorProvider));
        this.provideApolloClientProvider = DoubleCheck.provider(NetworkModule_ProvideApolloClientFactory.create(networkModuleParam, provideApolloOkHttpClientProvider));
        // The video remote source reads both ARDService and the Apollo client, so both must
        // already be assigned here.
        this.getVideoRemoteSourceProvider = DoubleCheck.provider(DataSourceModule_GetVideoRemoteSourceFactory.create(dataSourceModuleParam, provideARDServiceProvider, provideApolloClientProvider));
        // Pairs the video local and remote sources. This repository then feeds the main view
        // model's use cases, the player, recent and playlist lists, the live stream and the
        // compilation teasers.
        this.getVideoRepositoryProvider = DoubleCheck.provider(RepositoryModule_GetVideoRepositoryFactory.create(repositoryModuleParam, getVideoLocalSourceProvider, getVideoRemoteSourceProvider));
        this.getChannelLocalSourceProvider = DoubleCheck.provider(DataSourceModule_GetChannelLocalSourceFactory.create(dataSourceModuleParam, getDatabaseProvider));
        this.getChannelRemoteSourceProvider = DoubleCheck.provider(DataSourceModule_GetChannelRemoteSourceFactory.create(dataSourceModuleParam, provideARDServiceProvider, provideApolloClientProvider));
        // The channel repository backs highlights, recommendations and live channels. Its remote
        // source uses the same ARD and Apollo pair as the video source.
        this.getChannelRepositoryProvider = DoubleCheck.provider(RepositoryModule_GetChannelRepositoryFactory.create(repositoryModuleParam, getChannelLocalSourceProvider, getChannelRemoteSourceProvider));
        this.getGuideLocalSourceProvider = DoubleCheck.provider(DataSourceModule_GetGuideLocalSourceFactory.create(dataSourceModuleParam, getDatabaseProvider));
        // Unlike the other remote sources, the guide source takes only the Apollo client, not
        // ARDService.
        this.getGuideRemoteSourceProvider = DoubleCheck.provider(DataSourceModule_GetGuideRemoteSourceFactory.create(dataSourceModuleParam, provideApolloClientProvider));
        this.getGuideRepositoryProvider = DoubleCheck.provider(RepositoryModule_GetGuideRepositoryFactory.create(repositoryModuleParam, getGuideLocalSourceProvider, getGuideRemoteSourceProvider));
        // The purger depends only on the database, yet it is required by both delete-data paths
        // built below.
        this.getDataPurgerProvider = DoubleCheck.provider(DataSourceModule_GetDataPurgerFactory.create(dataSourceModuleParam, getDatabaseProvider));
        // The raw ATI Tracker is memoized on its own and then wrapped by ATITracker on the next
        // line. The video tracker at the end of this method reuses that same ATITracker.
        this.provideATIEventTrackerInstanceProvider = DoubleCheck.provider(AppModule_ProvideATIEventTrackerInstanceFactory.create(appModuleParam));
        this.provideATIEventTrackerProvider = DoubleCheck.provider(AppModule_ProvideATIEventTrackerFactory.create(appModuleParam, provideATIEventTrackerInstanceProvider));
        this.provideSZMTrackerProvider = DoubleCheck.provider(AppModule_ProvideSZMTrackerFactory.create(appModuleParam));
        this.provideTrackingErroLoggerProvider = DoubleCheck.provider(AppModule_ProvideTrackingErroLoggerFactory.create(appModuleParam));
        // The settings preferences provider is left unmemoized, so consumers such as the event and
        // video trackers receive the provider itself rather than a fixed instance.
        this.provideSettingsSharedPreferencesProvider = AppModule_ProvideSettingsSharedPreferencesFactory.create(appModuleParam);
        // EventTracker combines the ATI tracker, the SZM tracker, the error logger and the
        // settings preferences provider; all four must be assigned above this line.
        this.provideEventTrackingManagerProvider = DoubleCheck.provider(AppModule_ProvideEventTrackingManagerFactory.create(appModuleParam, provideATIEventTrackerProvider, provideSZMTrackerProvider, provideTrackingErroLoggerProvider, provideSettingsSharedPreferencesProvider));
        this.getShowLocalSourceProvider = DoubleCheck.provider(DataSourceModule_GetShowLocalSourceFactory.create(dataSourceModuleParam, getDatabaseProvider));
        this.getShowRemoteSourceProvider = DoubleCheck.provider(DataSourceModule_GetShowRemoteSourceFactory.create(dataSourceModuleParam, provideARDServiceProvider, provideApolloClientProvider));
        // The show repository is assigned last among the repositories, and the channel-list,
        // favourite, series, alphabet and search use cases below all depend on it.
        this.getShowRepositoryProvider = DoubleCheck.provider(RepositoryModule_GetShowRepositoryFactory.create(repositoryModuleParam, getShowLocalSourceProvider, getShowRemoteSourceProvider));
        // From here on, use-case and view-model factories are not wrapped in DoubleCheck, so each
        // get() constructs a new object, while the repositories inside stay the shared singletons
        // above.
        this.getChannelHighlightsUseCaseProvider = GetChannelHighlightsUseCase_Factory.create(getChannelRepositoryProvider);
        this.highlightsViewModelProvider = HighlightsViewModel_Factory.create(getChannelHighlightsUseCaseProvider);
        // Assigned just before its first user, the profile view model.
        this.provideResourceProvider = AppModule_ProvideResourceProviderFactory.create(appModuleParam);
        this.getFavoriteShowsUseCaseProvider = GetFavoriteShowsUseCase_Factory.create(getShowRepositoryProvider);
        this.getRecentVideosUseCaseProvider = GetRecentVideosUseCase_Factory.create(getVideoRepositoryProvider);
        this.getPlaylistVideosUseCaseProvider = GetPlaylistVideosUseCase_Factory.create(getVideoRepositoryProvider);
        // The profile view model takes resources plus favourite shows from the show repository and
        // recent and playlist videos, which both come from the video repository.
        this.profileViewModelProvider = ProfileViewModel_Factory.create(provideResourceProvider, getFavoriteShowsUseCaseProvider, getRecentVideosUseCaseProvider, getPlaylistVideosUseCaseProvider);
        this.getChannelRecommendationsUseCaseProvider = GetChannelRecommendationsUseCase_Factory.create(getChannelRepositoryProvider);
        // GetChannelsUseCase is wired over the show repository, not the channel repository;
        // ChannelViewModel pairs it with recommendations from the channel repository.
        this.getChannelsUseCaseProvider = GetChannelsUseCase_Factory.create(getShowRepositoryProvider);
        this.channelViewModelProvider = ChannelViewModel_Factory.create(getChannelRecommendationsUseCaseProvider, getChannelsUseCaseProvider);
        this.getGuideUseCaseProvider = GetGuideUseCase_Factory.create(getGuideRepositoryProvider);
        this.guideViewModelProvider = GuideViewModel_Factory.create(getGuideUseCaseProvider);
        // This mirrors getDeleteDataUseCase for MainViewModel; keep both argument lists in step
        // with the DeleteDataUseCase constructor.
        this.deleteDataUseCaseProvider = DeleteDataUseCase_Factory.create(getVideoRepositoryProvider, getChannelRepositoryProvider, getGuideRepositoryProvider, getDataPurgerProvider);
        this.getVideoPositionUseCaseProvider = GetVideoPositionUseCase_Factory.create(getVideoRepositoryProvider);
        this.addPlaylistVideoUseCaseProvider = AddPlaylistVideoUseCase_Factory.create(getVideoRepositoryProvider);
        this.removePlaylistVideoUseCaseProvider = RemovePlaylistVideoUseCase_Factory.create(getVideoRepositoryProvider);
        this.removeVideoSeenUseCaseProvider = RemoveVideoSeenUseCase_Factory.create(getVideoRepositoryProvider);
        this.checkVideoPlaylistUseCaseProvider = CheckVideoPlaylistUseCase_Factory.create(getVideoRepositoryProvider);
        // MainViewModel receives six use-case providers. All of them except the delete one sit on
        // the video repository alone, and the delete one spans video, channel, guide and the
        // purger.
        this.mainViewModelProvider = MainViewModel_Factory.create(deleteDataUseCaseProvider, getVideoPositionUseCaseProvider, addPlaylistVideoUseCaseProvider, removePlaylistVideoUseCaseProvider, removeVideoSeenUseCaseProvider, checkVideoPlaylistUseCaseProvider);
        // The single-video use case reads both the video and the show repositories, so both must
        // be assigned before this point.
        this.getVideoUseCaseProvider = GetVideoUseCase_Factory.create(getVideoRepositoryProvider, getShowRepositoryProvider);
        this.saveVideoPositionUseCaseProvider = SaveVideoPositionUseCase_Factory.create(getVideoRepositoryProvider);
        // The video view model combines loading a video, resources and saving the playback
        // position, and both use cases share the video repository.
        this.videoViewModelProvider = VideoViewModel_Factory.create(getVideoUseCaseProvider, provideResourceProvider, saveVideoPositionUseCaseProvider);
        this.getSeriesAlphabetUseCaseProvider = GetSeriesAlphabetUseCase_Factory.create(getShowRepositoryProvider);
        this.alphabetViewModelProvider = AlphabetViewModel_Factory.create(getSeriesAlphabetUseCaseProvider);
        this.getSeriesDetailsUseCaseProvider = GetSeriesDetailsUseCase_Factory.create(getShowRepositoryProvider);
        this.addFavoriteSeriesUseCaseProvider = AddFavoriteSeriesUseCase_Factory.create(getShowRepositoryProvider);
        this.observeSeriesFavoriteStateUseCaseProvider = ObserveSeriesFavoriteStateUseCase_Factory.create(getShowRepositoryProvider);
        // The series view model combines details, adding a favourite and observing the favourite
        // state, and all three sit on the show repository.
        this.seriesViewModelProvider = SeriesViewModel_Factory.create(getSeriesDetailsUseCaseProvider, addFavoriteSeriesUseCaseProvider, observeSeriesFavoriteStateUseCaseProvider);
        this.getLiveStreamUseCaseProvider = GetLiveStreamUseCase_Factory.create(getVideoRepositoryProvider);
        this.getLiveChannelsUseCaseProvider = GetLiveChannelsUseCase_Factory.create(getChannelRepositoryProvider);
        // The live view model mixes the two repositories: the stream comes from videos and the
        // channel list from channels.
        this.liveViewModelProvider = LiveViewModel_Factory.create(getLiveStreamUseCaseProvider, getLiveChannelsUseCaseProvider);
        this.searchUseCaseProvider = SearchUseCase_Factory.create(getShowRepositoryProvider);
        // Search is the only view model here that also receives the memoized EventTracker.
        this.searchViewModelProvider = SearchViewModel_Factory.create(searchUseCaseProvider, provideResourceProvider, provideEventTrackingManagerProvider);
        // The Daserste Retrofit is assigned late but still before its service, and it shares the
        // main HTTP client and Moshi with the ARD Retrofit.
        this.provideDasersteRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideDasersteRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider, provideMoshiProvider));
        this.provideDasersteServiceProvider = DoubleCheck.provider(ApiModule_ProvideDasersteServiceFactory.create(apiModuleParam, provideDasersteRetrofitProvider));
        // Info data flows from the Daserste service through GetInfoUseCase to InfoViewModel, the
        // only chain in this component that uses DasersteService.
        this.getInfoUseCaseProvider = GetInfoUseCase_Factory.create(provideDasersteServiceProvider);
        this.infoViewModelProvider = InfoViewModel_Factory.create(getInfoUseCaseProvider);
        this.getCompilationTeasersUseCaseProvider = GetCompilationTeasersUseCase_Factory.create(getVideoRepositoryProvider);
        this.compilationViewModelProvider = CompilationViewModel_Factory.create(getCompilationTeasersUseCaseProvider, provideResourceProvider);
        // Collects the 12 view-model providers into a class-keyed map of providers. Each value is
        // the unmemoized provider itself, so asking it for a model builds a new one with new use
        // cases. The raw casts widen each provider's element type to ViewModel. A new view model
        // class needs an entry here, or a lookup by its class finds nothing.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(12).put(HighlightsViewModel.class, (Provider) highlightsViewModelProvider).put(ProfileViewModel.class, (Provider) profileViewModelProvider).put(ChannelViewModel.class, (Provider) channelViewModelProvider).put(GuideViewModel.class, (Provider) guideViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(AlphabetViewModel.class, (Provider) alphabetViewModelProvider).put(SeriesViewModel.class, (Provider) seriesViewModelProvider).put(LiveViewModel.class, (Provider) liveViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(InfoViewModel.class, (Provider) infoViewModelProvider).put(CompilationViewModel.class, (Provider) compilationViewModelProvider).build();
        // Memoized, so the one ViewModelFactory built over this map is shared by MainActivity and
        // every base fragment.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
        this.provideATIVideoTrackerInstanceProvider = DoubleCheck.provider(AppModule_ProvideATIVideoTrackerInstanceFactory.create(appModuleParam));
        // The video tracker needs the preferences provider, its own ATI instance, the shared
        // ATITracker and the error logger, all assigned above; it is the last provider wired.
        this.provideVideoTrackerProvider = DoubleCheck.provider(AppModule_ProvideVideoTrackerFactory.create(appModuleParam, provideSettingsSharedPreferencesProvider, provideATIVideoTrackerInstanceProvider, provideATIEventTrackerProvider, provideTrackingErroLoggerProvider));
    }

    /**
     * Performs the application's member injection; it depends on the constructor having wired
     * every provider.
     */
    @Override
    public void inject(DalleTecApp app) {
        injectDalleTecApp(app);
    }

    @Override
    public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
    }

    /**
     * Workers are injected through these explicit overrides rather than the dispatching map. Each
     * call builds new use cases for the worker passed in.
     */
    @Override
    public void inject(SyncChannelRecommendationsWorker worker) {
        injectSyncChannelRecommendationsWorker(worker);
    }

    @Override
    public void inject(DeleteInvalidDataWorker worker) {
        injectDeleteInvalidDataWorker(worker);
    }

    @Override
    public void inject(SyncHighlightsWorker worker) {
        injectSyncHighlightsWorker(worker);
    }

    @Override
    public void inject(SyncDasersteHighlightsWorker worker) {
        injectSyncDasersteHighlightsWorker(worker);
    }

    @Override
    public void inject(SyncGuideWorker worker) {
        injectSyncGuideWorker(worker);
    }

    @Override
    public void inject(SyncShowsWorker worker) {
        injectSyncShowsWorker(worker);
    }

    /**
     * Fills the dagger-android base slots first, then marks the application as injected, then sets
     * the support-fragment injector, and finally sets the app's own fields. Each dispatcher is
     * newly built over the same factory map. The idling resource and mock provider are component
     * singletons, while the preferences and the delete use case are new objects built for this
     * call.
     */
    private DalleTecApp injectDalleTecApp(DalleTecApp instance) {
        DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
        // Records that injection has happened; it comes after the five framework injectors are in
        // place.
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        // Fully qualified because the support-library injector class has the same simple name as
        // the imported framework one.
        dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
        // Same memoized idling resource that MainActivity and the fragments later receive.
        DalleTecApp_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
        DalleTecApp_MembersInjector.injectPreferences(instance, getAppPreferences());
        DalleTecApp_MembersInjector.injectMockProvider(instance, provideMockProvider.get());
        DalleTecApp_MembersInjector.injectDeleteDataUseCase(instance, getDeleteDataUseCase());
        return instance;
    }

    /**
     * SettingsFragment is injected directly through the component, not through a subcomponent, and
     * receives only these two members here: a new delete use case and the shared event tracker.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectDeleteData(instance, getDeleteDataUseCase());
        SettingsFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
        return instance;
    }

    /**
     * The worker receives a recommendations use case over the shared channel repository.
     */
    private SyncChannelRecommendationsWorker injectSyncChannelRecommendationsWorker(SyncChannelRecommendationsWorker instance) {
        SyncChannelRecommendationsWorker_MembersInjector.injectGetChannelRecommendations(instance, getGetChannelRecommendationsUseCase());
        return instance;
    }

    /**
     * Gets its own DeleteDataUseCase, which still purges through the component's single DataPurger
     * and repositories.
     */
    private DeleteInvalidDataWorker injectDeleteInvalidDataWorker(DeleteInvalidDataWorker instance) {
        DeleteInvalidDataWorker_MembersInjector.injectDeleteData(instance, getDeleteDataUseCase());
        return instance;
    }

    /**
     * This worker and the Daserste highlights worker both receive GetChannelHighlightsUseCase,
     * each as a separate instance.
     */
    private SyncHighlightsWorker injectSyncHighlightsWorker(SyncHighlightsWorker instance) {
        SyncHighlightsWorker_MembersInjector.injectGetChannelHighlights(instance, getGetChannelHighlightsUseCase());
        return instance;
    }

    private SyncDasersteHighlightsWorker injectSyncDasersteHighlightsWorker(SyncDasersteHighlightsWorker instance) {
        SyncDasersteHighlightsWorker_MembersInjector.injectGetChannelHighlights(instance, getGetChannelHighlightsUseCase());
        return instance;
    }

    /**
     * The guide worker receives a guide use case over the shared guide repository.
     */
    private SyncGuideWorker injectSyncGuideWorker(SyncGuideWorker instance) {
        SyncGuideWorker_MembersInjector.injectGetGuide(instance, getGetGuideUseCase());
        return instance;
    }

    /**
     * The alphabet use case is stored through the worker's injectGetSeries slot.
     */
    private SyncShowsWorker injectSyncShowsWorker(SyncShowsWorker instance) {
        SyncShowsWorker_MembersInjector.injectGetSeries(instance, getGetSeriesAlphabetUseCase());
        return instance;
    }

    /**
     * Rejects a null activity with checkNotNull before building the subcomponent; the dispatching
     * injector calls create with the activity being injected.
     */
    private final class MainActivitySubcomponentFactory implements ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory {
        public ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent create(MainActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MainActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Holds no state: the constructor ignores its argument, and inject reads the enclosing
     * component's providers, so every MainActivity shares the component singletons.
     */
    private final class MainActivitySubcomponentImpl implements ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent {
        private MainActivitySubcomponentImpl(MainActivity activity) {
        }

        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Base-class members are filled first, then MainActivity's own fields.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            MainActivity_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            MainActivity_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            // The content sync manager comes from a direct AppModule call on each injection, not
            // from a stored provider, so nothing here caches it.
            MainActivity_MembersInjector.injectContentSyncManager(instance, AppModule_ProvideContentSyncManagerFactory.provideContentSyncManager(DaggerAppComponent.this.appModule));
            return instance;
        }
    }

    /**
     * Each fragment factory rejects a null fragment with checkNotNull and returns a new, stateless
     * subcomponent bound to this component.
     */
    private final class HighlightsFragmentSubcomponentFactory implements FragmentModule_ContributeStartInjector.HighlightsFragmentSubcomponent.Factory {
        public FragmentModule_ContributeStartInjector.HighlightsFragmentSubcomponent create(HighlightsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new HighlightsFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Like every fragment subcomponent here, it ignores the fragment passed to its constructor and
     * acts only when inject is called.
     */
    private final class HighlightsFragmentSubcomponentImpl implements FragmentModule_ContributeStartInjector.HighlightsFragmentSubcomponent {
        private HighlightsFragmentSubcomponentImpl(HighlightsFragment fragment) {
        }

        public void inject(HighlightsFragment fragment) {
            injectHighlightsFragment(fragment);
        }

        /**
         * Fills the BaseFragment members first, then the BaseAppFragment ones. The child injector
         * is a new dispatcher over the shared map, and the view-model factory, idling resource,
         * event tracker and video tracker are component singletons. AppPreferences is rebuilt for
         * this fragment by getAppPreferences.
         */
        private HighlightsFragment injectHighlightsFragment(HighlightsFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class ProfileFragmentSubcomponentFactory implements FragmentModule_ContributeProfileInjector.ProfileFragmentSubcomponent.Factory {
        public FragmentModule_ContributeProfileInjector.ProfileFragmentSubcomponent create(ProfileFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ProfileFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Same pattern as the highlights subcomponent; the profile screen's view model, if requested,
     * comes from the shared factory's map.
     */
    private final class ProfileFragmentSubcomponentImpl implements FragmentModule_ContributeProfileInjector.ProfileFragmentSubcomponent {
        private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {
        }

        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        /**
         * The same six base members as every screen fragment, in the same order. A change to
         * BaseAppFragment's injected fields must be repeated in each of these methods.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class InfoFragmentSubcomponentFactory implements FragmentModule_ContributeInfoInjector.InfoFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInfoInjector.InfoFragmentSubcomponent create(InfoFragment instance) {
            Preconditions.checkNotNull(instance);
            return new InfoFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Info screen subcomponent; the InfoViewModel in the map is the only consumer of the Daserste
     * service chain.
     */
    private final class InfoFragmentSubcomponentImpl implements FragmentModule_ContributeInfoInjector.InfoFragmentSubcomponent {
        private InfoFragmentSubcomponentImpl(InfoFragment fragment) {
        }

        public void inject(InfoFragment fragment) {
            injectInfoFragment(fragment);
        }

        /**
         * Only the support-fragment dispatcher, ViewModelFactory, idling resource, trackers and a
         * fresh AppPreferences are set; the Daserste service is reached through the view model,
         * not injected into the fragment.
         */
        private InfoFragment injectInfoFragment(InfoFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class SearchFragmentSubcomponentFactory implements FragmentModule_ContributeSearchInjector.SearchFragmentSubcomponent.Factory {
        public FragmentModule_ContributeSearchInjector.SearchFragmentSubcomponent create(SearchFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Search screen subcomponent, stateless like the others.
     */
    private final class SearchFragmentSubcomponentImpl implements FragmentModule_ContributeSearchInjector.SearchFragmentSubcomponent {
        private SearchFragmentSubcomponentImpl(SearchFragment fragment) {
        }

        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        /**
         * The fragment and its SearchViewModel end up holding the same memoized EventTracker,
         * because both draw from provideEventTrackingManagerProvider.
         */
        private SearchFragment injectSearchFragment(SearchFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class ChannelFragmentSubcomponentFactory implements FragmentModule_ContributeChannelInjector.ChannelFragmentSubcomponent.Factory {
        public FragmentModule_ContributeChannelInjector.ChannelFragmentSubcomponent create(ChannelFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ChannelFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Channel screen subcomponent; ChannelViewModel in the map combines recommendations and the
     * channel list.
     */
    private final class ChannelFragmentSubcomponentImpl implements FragmentModule_ContributeChannelInjector.ChannelFragmentSubcomponent {
        private ChannelFragmentSubcomponentImpl(ChannelFragment fragment) {
        }

        public void inject(ChannelFragment fragment) {
            injectChannelFragment(fragment);
        }

        /**
         * The same six base members as the other screen fragments; only the fragment type differs.
         */
        private ChannelFragment injectChannelFragment(ChannelFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class VideoFragmentSubcomponentFactory implements FragmentModule_ContributeVideoInjector.VideoFragmentSubcomponent.Factory {
        public FragmentModule_ContributeVideoInjector.VideoFragmentSubcomponent create(VideoFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VideoFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Video screen subcomponent.
     */
    private final class VideoFragmentSubcomponentImpl implements FragmentModule_ContributeVideoInjector.VideoFragmentSubcomponent {
        private VideoFragmentSubcomponentImpl(VideoFragment fragment) {
        }

        public void inject(VideoFragment fragment) {
            injectVideoFragment(fragment);
        }

        /**
         * The video tracker set here is the same one every other fragment gets, so playback
         * tracking shares its ATI instance and logger across screens.
         */
        private VideoFragment injectVideoFragment(VideoFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    /**
     * The create signature is split across two lines but checks and builds exactly as the other
     * fragment factories do.
     */
    private final class ChannelDetailFragmentSubcomponentFactory implements FragmentModule_ContributeChannelDetailInjector.ChannelDetailFragmentSubcomponent.Factory {
        public FragmentModule_ContributeChannelDetailInjector.ChannelDetailFragmentSubcomponent create(
                ChannelDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ChannelDetailFragmentSubcomponentImpl(instance);
        }
    }

    private final class ChannelDetailFragmentSubcomponentImpl implements FragmentModule_ContributeChannelDetailInjector.ChannelDetailFragmentSubcomponent {
        private ChannelDetailFragmentSubcomponentImpl(ChannelDetailFragment fragment) {
        }

        public void inject(ChannelDetailFragment fragment) {
            injectChannelDetailFragment(fragment);
        }

        /**
         * The same base injection as the other screens, with a new child dispatcher and new
         * AppPreferences for each fragment.
         */
        private ChannelDetailFragment injectChannelDetailFragment(ChannelDetailFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class GuideFragmentSubcomponentFactory implements FragmentModule_ContributeGuideInjector.GuideFragmentSubcomponent.Factory {
        public FragmentModule_ContributeGuideInjector.GuideFragmentSubcomponent create(GuideFragment instance) {
            Preconditions.checkNotNull(instance);
            return new GuideFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Guide screen subcomponent; GuideViewModel in the map reads through the shared guide
     * repository.
     */
    private final class GuideFragmentSubcomponentImpl implements FragmentModule_ContributeGuideInjector.GuideFragmentSubcomponent {
        private GuideFragmentSubcomponentImpl(GuideFragment fragment) {
        }

        public void inject(GuideFragment fragment) {
            injectGuideFragment(fragment);
        }

        /**
         * Base members only; the guide data itself arrives through the view-model factory.
         */
        private GuideFragment injectGuideFragment(GuideFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class CompilationFragmentSubcomponentFactory implements FragmentModule_ContributeCompilationInjector.CompilationFragmentSubcomponent.Factory {
        public FragmentModule_ContributeCompilationInjector.CompilationFragmentSubcomponent create(CompilationFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CompilationFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Compilation screen subcomponent; its view model combines teasers from the video repository
     * with the resource provider.
     */
    private final class CompilationFragmentSubcomponentImpl implements FragmentModule_ContributeCompilationInjector.CompilationFragmentSubcomponent {
        private CompilationFragmentSubcomponentImpl(CompilationFragment fragment) {
        }

        public void inject(CompilationFragment fragment) {
            injectCompilationFragment(fragment);
        }

        /**
         * The same six base members in the same order as the other screens.
         */
        private CompilationFragment injectCompilationFragment(CompilationFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class AlphabetFragmentSubcomponentFactory implements FragmentModule_ContributeAToZInjector.AlphabetFragmentSubcomponent.Factory {
        public FragmentModule_ContributeAToZInjector.AlphabetFragmentSubcomponent create(AlphabetFragment instance) {
            Preconditions.checkNotNull(instance);
            return new AlphabetFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Alphabet screen subcomponent, keyed as AlphabetFragment in the dispatcher map.
     */
    private final class AlphabetFragmentSubcomponentImpl implements FragmentModule_ContributeAToZInjector.AlphabetFragmentSubcomponent {
        private AlphabetFragmentSubcomponentImpl(AlphabetFragment fragment) {
        }

        public void inject(AlphabetFragment fragment) {
            injectAlphabetFragment(fragment);
        }

        /**
         * The alphabet view model reachable through this fragment's factory uses a new
         * GetSeriesAlphabetUseCase over the shared show repository.
         */
        private AlphabetFragment injectAlphabetFragment(AlphabetFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class SeriesFragmentSubcomponentFactory implements FragmentModule_ContributeSeriesInjector.SeriesFragmentSubcomponent.Factory {
        public FragmentModule_ContributeSeriesInjector.SeriesFragmentSubcomponent create(SeriesFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SeriesFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Series screen subcomponent.
     */
    private final class SeriesFragmentSubcomponentImpl implements FragmentModule_ContributeSeriesInjector.SeriesFragmentSubcomponent {
        private SeriesFragmentSubcomponentImpl(SeriesFragment fragment) {
        }

        public void inject(SeriesFragment fragment) {
            injectSeriesFragment(fragment);
        }

        /**
         * Base members only; favourite state for the series comes from the view model's use cases,
         * not from fields set here.
         */
        private SeriesFragment injectSeriesFragment(SeriesFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class LiveFragmentSubcomponentFactory implements FragmentModule_ContributeLiveInjector.LiveFragmentSubcomponent.Factory {
        public FragmentModule_ContributeLiveInjector.LiveFragmentSubcomponent create(LiveFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LiveFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Live screen subcomponent.
     */
    private final class LiveFragmentSubcomponentImpl implements FragmentModule_ContributeLiveInjector.LiveFragmentSubcomponent {
        private LiveFragmentSubcomponentImpl(LiveFragment fragment) {
        }

        public void inject(LiveFragment fragment) {
            injectLiveFragment(fragment);
        }

        /**
         * The same base injection as every screen; LiveViewModel reads both the video and the
         * channel repositories.
         */
        private LiveFragment injectLiveFragment(LiveFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    private final class PlaceholderFragmentSubcomponentFactory implements FragmentModule_ContributePlaceholderInjector.PlaceholderFragmentSubcomponent.Factory {
        public FragmentModule_ContributePlaceholderInjector.PlaceholderFragmentSubcomponent create(PlaceholderFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PlaceholderFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Placeholder screen subcomponent, registered in the dispatcher map like the others.
     */
    private final class PlaceholderFragmentSubcomponentImpl implements FragmentModule_ContributePlaceholderInjector.PlaceholderFragmentSubcomponent {
        private PlaceholderFragmentSubcomponentImpl(PlaceholderFragment fragment) {
        }

        public void inject(PlaceholderFragment fragment) {
            injectPlaceholderFragment(fragment);
        }

        /**
         * Receives the same six base members as the other screens, including the shared
         * ViewModelFactory.
         */
        private PlaceholderFragment injectPlaceholderFragment(PlaceholderFragment instance) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            BaseFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
            BaseAppFragment_MembersInjector.injectIdlingResource(instance, provideIdlingResourceProvider.get());
            BaseAppFragment_MembersInjector.injectAppPreferences(instance, getAppPreferences());
            BaseAppFragment_MembersInjector.injectEventTracker(instance, provideEventTrackingManagerProvider.get());
            BaseAppFragment_MembersInjector.injectVideoTracker(instance, provideVideoTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Collects the application and five modules. ApiModule has no setter here and is always
     * created with new ApiModule() in build().
     */
    private static final class Builder implements AppComponent.Builder {
        private AppModule appModule;
        private Application application;
        private DataSourceModule dataSourceModule;
        private DatabaseModule databaseModule;
        private NetworkModule networkModule;
        private RepositoryModule repositoryModule;

        /**
         * Each setter rejects null immediately with checkNotNull and returns this for chaining;
         * calling a setter twice keeps the last value.
         */
        @Override
        public DaggerAppComponent.Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public DaggerAppComponent.Builder appModule(AppModule module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public DaggerAppComponent.Builder networkModule(NetworkModule module) {
            this.networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public DaggerAppComponent.Builder dataSourceModule(DataSourceModule module) {
            this.dataSourceModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public DaggerAppComponent.Builder databaseModule(DatabaseModule module) {
            this.databaseModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public DaggerAppComponent.Builder repositoryModule(RepositoryModule module) {
            this.repositoryModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Every field is required. checkBuilderRequirement throws IllegalStateException for the
         * first one still null, checking the application first. Each build() call makes a new
         * component with its own singletons, over the same module objects.
         */
        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            Preconditions.checkBuilderRequirement(dataSourceModule, DataSourceModule.class);
            Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
            Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
            // The argument order follows the constructor (app, api, network, repository, data
            // source, database, application), which differs from the order of the checks above.
            return new DaggerAppComponent(appModule, new ApiModule(), networkModule, repositoryModule, dataSourceModule, databaseModule, application);
        }
    }
}
