/*
 * Holds the signed-in profile and keeps a per-user Firestore sync running alongside it. Each
 * distinct value from the login stream leads to loadProfiles, which publishes the loaded
 * ContentEntity to profileState. When the user id changes, it also creates a Firestore session for
 * that user. Once that session is authenticated (already, with the stored id token, or with a
 * freshly fetched one), startSync replaces any running SyncManager. switchUser and logout stop the
 * sync and drop the session before local data is cleaned, and profile lists are read on demand to
 * report the main and active profile to the event tracker or to pick a default profile.
 */
package app.profile.session

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.auth.GoogleRefreshService
import auth.login.TokenRefresher
import app.auth2.AuthProvider
import app.auth2.save
import app.auth.model.ContentEntity
import app.data.DataCleaner
import app.data.series.LocalSeriesRepository
import app.firestore.sync.FirestoreDataSourceFactory
import app.firestore.sync.FirestoreSource
import logging.Logger2
import logging.Logs
import app.login.ProfileSource as GetProfilesUseCase
import app.login.ProfileSource as ProfileRepository
import app.profile.RefreshProfilesUseCase
import app.network4.toSingle
import app.state.UiState
import app.store.SyncManager
import app.ui.base.BaseViewModel
import ard.api.UserApi
import auth.token.IdTokenFetcher
import auth.token.ProfileTypeLoader
import de.dradefen.dalletec.domain.uimodels.search.SearchHistory
import de.dradefen.dalletec.tracking.events.Broadcaster
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playlist.VideoPlaylistRepository
import videohistory.VideoHistoryRepository

@HiltViewModel
class SessionViewModel @Inject constructor(
    private val authProvider: AuthProvider,
    private val amsLoginService: UserApi,
    private val refreshService: GoogleRefreshService,
    private val getUser: ProfileTypeLoader,
    private val deleteData: DataCleaner,
    private val fetchCustomTokenUseCase: IdTokenFetcher,
    private val profileRepository: ProfileRepository,
    private val eventTracker: PianoEventTracker,
    private val sharedPreferences: SharedPreferences,
    private val firestoreDataSourceFactory: FirestoreDataSourceFactory,
    private val watchlistLocalDataSource: VideoPlaylistRepository,
    private val progressLocalDataSource: VideoHistoryRepository,
    private val seriesLocalDataSource: LocalSeriesRepository,
    private val searchHistory: SearchHistory,
    private val getProfilesUseCase: GetProfilesUseCase,
    private val refreshProfilesUseCase: RefreshProfilesUseCase
) : BaseViewModel() {

    /**
     * Current profile, null when logged out or when loading failed. It is compared by equality in
     * loadProfiles, so an identical reload neither restarts Firestore nor re-emits to collectors.
     */
    private val profileState = MutableStateFlow<ContentEntity?>(null)
    /**
     * startSync reads this field when an authentication callback fires, so nulling it beforehand
     * makes a late callback return without syncing.
     */
    private var firestoreSession: FirestoreSource? = null
    /**
     * At most one sync is held, because startSync stops the previous one before assigning a new
     * one.
     */
    private var syncJob: SyncManager? = null

    init {
        // Subscribing here means the first login-stream value triggers a profile load right after
        // construction.
        observeLoginState()
    }

    /**
     * Does nothing when no session exists; syncing starts only from the success callback of
     * authenticate.
     */
    private fun authenticateFirestore(customToken: String) {
        firestoreSession?.authenticate(customToken) {
            startSync()
        }
    }

    /**
     * The session is stored before prepare, and a null one is stored too. With a null session the
     * token path still runs, but authenticateFirestore then does nothing. Exceptions from create
     * or prepare are logged and leave firestoreSession as already assigned.
     */
    private fun initFirestore(userId: String) {
        try {
            val newSession = firestoreDataSourceFactory.create(userId)
            firestoreSession = newSession
            if (newSession != null) {
                newSession.prepare()
                if (newSession.isAuthenticated()) {
                    startSync()
                    return
                }
            }
            // Prefers the id token already held by authProvider; only when it is null is one
            // fetched asynchronously, with fetch failures logged and no sync started.
            val currentToken = authProvider.getIdToken()
            if (currentToken == null) {
                fetchCustomTokenUseCase.fetchIdToken()
                    .subscribe({ token ->
                        authenticateFirestore(token)
                    }, { e ->
                        Logger2.logError(Logs.defaultTarget(), e, "initFirestore: ", null)
                    }).also(::addDisposable)
                return
            }
            authenticateFirestore(currentToken)
        } catch (e: Exception) {
            Logger2.logError(Logs.defaultTarget(), e, "initFirestore: ", null)
        }
    }

    /**
     * distinctUntilChanged drops repeated values. For example, false, false, true calls
     * loadProfiles twice (once for the first false while no profile is held, once for true). A
     * false while a profile is held only clears state and flushes the tracker.
     */
    private fun observeLoginState() {
        authProvider.getLoginStream()
                .distinctUntilChanged()
                .subscribe {
                    if (!it && profileState.value != null) {
                        profileState.value = null
                        eventTracker.flush()
                        return@subscribe
                    }
                    loadProfiles()
                }.also(::addDisposable)
    }

    /**
     * Only the first successful profile list is used; a failed or empty source returns without
     * tracking.
     */
    private fun trackActiveProfile() {
        viewModelScope.launch {
            val currentProfiles = profileRepository.loadProfiles()
                .filterIsInstance<UiState.Success<List<ContentEntity>>>()
                .distinctUntilChanged()
                .map { it.data }
                // The profile source is one call, not a lasting stream: when it fails, there is nothing to track.
                .firstOrNull() ?: return@launch

            val mainProfile = currentProfiles.firstOrNull { it.isMainProfile }
            val activeProfile = currentProfiles.firstOrNull { it.isCurrentUser }

            // Both a main and a current profile must exist. An active child profile is reported as
            // "child" for both user and profile, and a missing age rating is sent as an empty
            // string.
            if (mainProfile != null && activeProfile != null) {
                eventTracker.trackUser(
                    if (activeProfile.isChild) "child" else mainProfile.userId,
                    Broadcaster.ARD
                )
                eventTracker.trackProfile(
                    if (activeProfile.isChild) "child" else activeProfile.userId,
                    activeProfile.ageRating?.toString() ?: ""
                )
            }

        }
    }

    /**
     * Calling it with the uid already shown is a no-op, so selectDefaultProfile can call it
     * freely.
     */
    fun switchUser(uid: String) {
        if (profileState.value?.userId == uid) return
        // On success the old user's sync is stopped and its session dropped before LOGOUT
        // cleaning. The new tokens are then saved under channelId = uid, and search history is
        // cleared.
        amsLoginService.checkToken(uid)
            .toSingle()
            .subscribe({ tokenResult ->
                stopSync()
                firestoreSession = null
                deleteData.clean(DataCleaner.Params(DataCleaner.CleanType.LOGOUT))

                authProvider.save(
                    rawIdToken = tokenResult.idToken!!,
                    refreshToken = tokenResult.refreshToken!!,
                    customToken = tokenResult.customToken,
                    refreshUrl = tokenResult.refreshUrl!!,
                    channelId = uid
                )
                searchHistory.clearHistory()
                Thread.sleep(500)
                // profileState still holds the previous user here, so loadProfiles sees a
                // different userId and calls initFirestore for the new one.
                loadProfiles()
            }, { e ->
                Logger2.logError(Logs.defaultTarget(), e, "switchUser: ", null)
            }).also(::addDisposable)
    }

    fun getProfileFlow(): StateFlow<ContentEntity?> = profileState.asStateFlow()

    /**
     * The blocking call runs on the IO dispatcher, and onResult is invoked on that thread. A
     * missing body or idToken means onResult is never called.
     */
    fun requestCustomToken(uid: String, onResult: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = amsLoginService.checkToken(uid).execute().body() ?: return@launch
                val token = result.idToken ?: return@launch
                onResult(token)
            } catch (e: Exception) {
                Logger2.logError(Logs.defaultTarget(), e, null, null)
            }
        }
    }

    fun logout() {
        // Flushing and clearing auth happen off the main thread, while sync teardown and the
        // session reset hop to Main, the thread loadProfiles observes on. profileState is nulled
        // last, after the factory and local data are cleared.
        viewModelScope.launch(Dispatchers.Default) {
            eventTracker.flush()
            authProvider.clear()
            withContext(Dispatchers.Main) {
                stopSync()
                firestoreSession = null
            }
            firestoreDataSourceFactory.clear()
            deleteData.clean(DataCleaner.Params(DataCleaner.CleanType.LOGOUT))
            profileState.value = null
        }
    }

    /**
     * Failures in loading clear profileState and flush the tracker in doOnError before the error
     * handler logs them.
     */
    fun loadProfiles() {
        getUser.loadProfileType()
            .compose(singleTransformer())
            .doOnError {
                profileState.value = null
                eventTracker.flush()
            }
            .observeOn(mainScheduler())
            .subscribe({ state ->
                if (state.isSuccess) {
                    val type: ContentEntity = state.requireData()
                    // Profiles are refreshed and tracked on every success, even when the profile
                    // is unchanged.
                    refreshProfilesUseCase()
                    trackActiveProfile()

                    if (profileState.value == type) return@subscribe
                    // initFirestore runs only on a user change. For example, null to "a" starts
                    // Firestore, while "a" with a new ageRating only updates profileState.
                    if (profileState.value?.userId != type.userId) {
                        initFirestore(type.userId)
                    }
                    profileState.value = type
                    return@subscribe
                }
                // Nulling the session makes any pending authentication callback skip startSync.
                firestoreSession = null
                profileState.value = null
                eventTracker.flush()
            }, { e ->
                Logger2.logError(Logs.defaultTarget(), e, "loadProfiles: ", null)
            }).also(::addDisposable)
    }

    fun reloadProfiles() {
        // orEmpty keeps a null refresh result from failing fromCallable. The refreshed value is
        // ignored, and loadProfiles is then called from the io thread.
        Single.fromCallable { TokenRefresher.refreshGoogleToken(refreshService, authProvider).orEmpty() }
            .subscribeOn(Schedulers.io())
            .subscribe({ _ ->
                loadProfiles()
            }, { e ->
                Logger2.logError(Logs.defaultTarget(), e, "reloadProfiles: ", null)
            }).also(::addDisposable)
    }

    /**
     * Uses the first successful list and its main profile; if either is missing, nothing happens.
     */
    fun selectDefaultProfile() {
        viewModelScope.launch {
            val profiles = getProfilesUseCase.loadProfiles()
                .filterIsInstance<UiState.Success<List<ContentEntity>>>()
                .firstOrNull() ?: return@launch

            val mainProfile = profiles.data.firstOrNull { it.isMainProfile } ?: return@launch
            switchUser(mainProfile.userId)
        }
    }

    private fun startSync() {
        // Without a session there is nothing to sync. Stopping first ensures only one SyncManager
        // runs against the current session.
        val session = firestoreSession ?: return
        stopSync()
        val sync: SyncManager = MediathekDataSync(
            sharedPreferences = sharedPreferences,
            firestoreDataSource = session,
            seriesLocalDataSource = seriesLocalDataSource,
            watchlistLocalDataSource = watchlistLocalDataSource,
            progressLocalDataSource = progressLocalDataSource
        )

        sync.startSync()
        // syncJob is assigned only after startSync returns, so stopSync never sees a sync that has
        // not been started.
        syncJob = sync
    }

    private fun stopSync() {
        syncJob?.stopSync()
        syncJob = null
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the sync so it does not outlive the view model.
        stopSync()
    }
}
