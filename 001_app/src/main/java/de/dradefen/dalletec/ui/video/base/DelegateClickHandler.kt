/*
 * Routes clicks from the list delegates to navigation. Most item clicks push a detail fragment
 * onto the host fragment. Some of these use the tapped image as a shared element. Channel, live
 * channel and live event clicks instead build an Intent with a destination id under "arg_id" and
 * the item under "arg_channel", and pass it to fragment.navigate. Options clicks open popup menus
 * whose selections go to PopupClickListener, or to share for series. All handlers share the host
 * fragment and MainViewModel given at construction.
 */
package de.dradefen.dalletec.ui.video.base

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.PopupMenu

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.BaseARDFragment
import de.dradefen.dalletec.core.views.ARDPopup
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.domain.uimodels.guide.GuideItem
import de.dradefen.dalletec.domain.uimodels.live.LiveChannel
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.domain.uimodels.video.VideoTitledList
import de.dradefen.dalletec.ui.channel.adapter.ChannelDelegate
import de.dradefen.dalletec.ui.channel.adapter.LiveChannelDelegate
import de.dradefen.dalletec.ui.compilations.CompilationFragment
import de.dradefen.dalletec.ui.compilations.adapter.CompilationDelegate
import de.dradefen.dalletec.ui.guide.adapter.GuideItemDelegate
import de.dradefen.dalletec.ui.highlights.adapter.HighlightClickListener
import de.dradefen.dalletec.ui.live.adapter.LiveEventDelegate
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.ui.series.SeriesFragment
import de.dradefen.dalletec.ui.series.adapter.SeriesDelegate
import de.dradefen.dalletec.ui.series.adapter.SeriesHeaderDelegate
import de.dradefen.dalletec.ui.video.VideoFragment
import de.dradefen.dalletec.ui.video.adapter.VideoDelegate
import de.dradefen.dalletec.ui.video.movies.MovieDelegate
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.ShareUtils

import io.reactivex.functions.Consumer

/**
 * One instance implements every delegate listener, so a single object can be handed to all
 * adapters on a screen.
 */
class DelegateClickHandler(
    private val fragment: BaseARDFragment,
        private val mainViewModel: MainViewModel
) : VideoDelegate.OnVideoModelClickListener, MovieDelegate.MovieClickListener, ChannelDelegate.OnChannelClickListener,
    HighlightClickListener, LiveChannelDelegate.LiveChannelListener, SeriesDelegate.OnSeriesClickListener, SeriesHeaderDelegate.OnSeriesEventListener, GuideItemDelegate.GuideItemClickListener, CompilationDelegate.OnCompilationClickListener, LiveEventDelegate.LiveEventClickListener {

    override fun onGuideItemClicked(guideItem: GuideItem) {
        fragment.addFragment(VideoFragment.newInstance(guideItem.id), "VideoFragment")
    }

    /**
     * The image URL is forwarded so the new fragment can show the same picture the shared element
     * transition animates from.
     */
    override fun onVideoClicked(imageView: ImageView, item: VideoModel, imageUrl: String, position: Int) {
        fragment.addFragmentWithSharedElement(imageView, VideoFragment.newInstance(item, imageUrl), "VideoFragment")
    }

    /**
     * Highlight clicks ignore imageView and add the fragment without a shared element transition.
     */
    override fun onHighlightVideoClicked(imageView: ImageView, item: VideoModel) {
        fragment.addFragment(VideoFragment.newInstance(item), "VideoFragment")
    }

    override fun onHighlightSeriesClicked(imageView: ImageView, item: SeriesModel) {
        fragment.addFragment(SeriesFragment.newInstance(item, null), "Series")
    }

    override fun onHighlightCompilationClicked(imageView: ImageView, item: CompilationModel) {
        fragment.addFragment(CompilationFragment.newInstance(item, null), "Compilations")
    }

    override fun onMovieClicked(imageView: ImageView, item: VideoModel, imageUrl: String) {
        fragment.addFragment(VideoFragment.newInstance(item), "VideoFragment")
    }

    /**
     * The link is requested for the 16:9 image at the view's current pixel width. A view not yet
     * laid out reports a width of 0.
     */
    override fun onSeriesClicked(item: SeriesModel, imageView: ImageView) {
        val link = item.images.getImage("aspect16x9", imageView.width)
        fragment.addFragmentWithSharedElement(imageView, SeriesFragment.newInstance(item, link), "Series")
    }

    override fun onCompilationClicked(item: CompilationModel, imageView: ImageView, imageUrl: String) {
        fragment.addFragmentWithSharedElement(imageView, CompilationFragment.newInstance(item, imageUrl), "Compilations")
    }

    override fun onLiveChannelClicked(item: LiveChannel) {
       fragment.navigate(Intent()
               .putExtra("arg_id", R.id.nav_live)
               .putExtra("arg_channel", item))
    }

    /**
     * If ChannelUtils finds no channel for the event's channelId, the channel name falls back to
     * an empty string.
     */
    override fun onLiveEventClicked(item: LiveEvent) {
        // Live events open the live tab with a channel built from the event data
        fragment.navigate(Intent()
                .putExtra("arg_id", R.id.nav_live)
                .putExtra("arg_channel", LiveChannel(item.id, ChannelUtils.getChannel(item.channelId)?.name ?: "", item.title, item.images))
        )
    }

    /**
     * Highlight events reuse the live event path, so both open the live tab with the same
     * synthesized LiveChannel.
     */
    override fun onHighlightEventClicked(imageView: ImageView, item: LiveEvent) {
        onLiveEventClicked(item)
    }


    /**
     * Channels go to the channels tab rather than the live tab, but use the same "arg_channel"
     * extra key.
     */
    override fun onChannelClicked(item: Channel) {
        fragment.navigate(Intent()
                .putExtra("arg_id", R.id.nav_channels)
                .putExtra("arg_channel", item))
    }

    override fun onSeriesOptionsClick(item: SeriesModel, view: View) {
        ARDPopup(view, R.style.PopupStyle, R.menu.show_popup,
                PopupMenu.OnMenuItemClickListener { menuItem: MenuItem? ->
                    if (fragment.activity != null) {
                        // Share is only handled while the fragment is attached to an activity;
                        // other menu ids are ignored.
                        if (menuItem!!.itemId == R.id.action_share) {
                            onShareClicked(item)
                        }
                    }
                    // Returning true marks the menu click as consumed, whatever item was chosen.
                    true
                }).show()
    }

    override fun onShareClicked(item: SeriesModel) {
        ShareUtils.share(fragment.activity!!, item)
    }

    override fun onCompilationOptionsClick(item: CompilationModel, view: View) {}

    @SuppressLint("CheckResult")
    override fun onVideoOptionsClick(view: View, item: VideoModel, type: VideoTitledList.Type, position: Int) {
        // RECENT and PLAYLIST lists get fixed menus; every other type defaults to the
        // add-to-playlist menu.
        val menu: Int = when (type) {
            VideoTitledList.Type.RECENT -> R.menu.recent_popup
            VideoTitledList.Type.PLAYLIST -> R.menu.playlist_popup
            else -> R.menu.player_popup_playlist_add
        }
        // NORMAL lists decide between the add and remove menus only after isVideoInPlaylist emits.
        // The popup is therefore built inside the subscriber, and no position is passed, so
        // PopupClickListener keeps its default of -1.
        if (type == VideoTitledList.Type.NORMAL) {
            mainViewModel.isVideoInPlaylist(item.id).subscribe(Consumer { inPlaylist: Boolean ->
                val popup = if (inPlaylist) R.menu.player_popup_playlist_remove else R.menu.player_popup_playlist_add
                ARDPopup(view, R.style.PopupStyle, popup, PopupClickListener(fragment, mainViewModel, item)).show()

            })
        } else {
            // The list position is passed here so removals from the recent or playlist lists can
            // target that entry's index.
            ARDPopup(view, R.style.PopupStyle, menu, PopupClickListener(fragment, mainViewModel, item, position)).show()
        }
    }
}
