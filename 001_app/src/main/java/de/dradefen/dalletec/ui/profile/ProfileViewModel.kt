/*
 * Builds the profile page by fetching recent videos, playlist videos and favorite shows and
 * merging them into one list of titled sections. The result is published through an RxState live
 * data. loadProfile marks it as loading, zips the three use case results, and stores the combined
 * Page as the new state. The fragment only sees the read-only profileData view.
 */
package de.dradefen.dalletec.ui.profile

import android.annotation.SuppressLint

import de.fennevik.core.common.resources.ResourceProvider
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.BaseARDViewModel
import de.dradefen.dalletec.core.rx.RxStateLiveData
import de.dradefen.dalletec.core.rx.RxStateMutableLiveData
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesList
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.domain.uimodels.video.VideoTitledList
import de.dradefen.dalletec.domain.usecase.series.GetFavoriteShowsUseCase
import de.dradefen.dalletec.domain.usecase.video.GetPlaylistVideosUseCase
import de.dradefen.dalletec.domain.usecase.video.GetRecentVideosUseCase

import io.reactivex.Single
import io.reactivex.functions.Function3

import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val getFavoriteShows: GetFavoriteShowsUseCase,
    private val getRecentVideos: GetRecentVideosUseCase,
    private val getPlaylistVideos: GetPlaylistVideosUseCase
) : BaseARDViewModel() {

    /**
     * Holds the only writable page state; profileData exposes it under the read-only type.
     */
    private val mutableProfileData = RxStateMutableLiveData<Page<List<DelegateModel>>>()

    val profileData: RxStateLiveData<Page<List<DelegateModel>>>
        get() = mutableProfileData

    @SuppressLint("CheckResult")
    fun loadProfile() {
        // Fetching starts only while the state reports isEmpty; otherwise the call returns at
        // once, and this also applies to retries from the fragment.
        if (mutableProfileData.isEmpty) {

            mutableProfileData.loading()

            // zip emits only after all three Singles succeed and fails when any one of them fails,
            // so a page is never built from a partial load.
            Single.zip(
                getRecentVideos(GetRecentVideosUseCase.Params()),
                getPlaylistVideos(GetPlaylistVideosUseCase.Params()),
                getFavoriteShows(GetFavoriteShowsUseCase.Params()),
                Function3<ArrayList<VideoModel>, ArrayList<VideoModel>, ArrayList<SeriesModel>, Page<List<DelegateModel>>> { recentVideos, playlist, favoriteShows ->
                    val list: ArrayList<DelegateModel> = ArrayList()

                    // Sections are added in the order playlist, recent, favorites, not in the zip
                    // order, and empty sources are left out. For example, an empty playlist, two
                    // recent videos and one favorite show give two entries: a RECENT
                    // VideoTitledList followed by a SeriesList.
                    if (playlist.isNotEmpty()) {
                        list.add(
                            VideoTitledList(
                                resourceProvider.getString(R.string.profile_playlist_videos),
                                playlist,
                                VideoTitledList.Type.PLAYLIST
                            )
                        )
                    }
                    if (recentVideos.isNotEmpty()) {
                        list.add(
                            VideoTitledList(
                                resourceProvider.getString(R.string.profile_recent_videos),
                                recentVideos,
                                VideoTitledList.Type.RECENT
                            )
                        )
                    }
                    if (favoriteShows.isNotEmpty()) {
                        list.add(
                            SeriesList(
                                resourceProvider.getString(R.string.profile_favorite_shows),
                                favoriteShows
                            )
                        )
                    }

                    Page(
                        Page.PageType.PROFILE,
                        list
                    )
                }
            ).compose(transformSingleResult())
                .subscribe {
                    // Whatever transformSingleResult emits is stored as the new state.
                    mutableProfileData.setState(it)
                }
        }
    }

}
