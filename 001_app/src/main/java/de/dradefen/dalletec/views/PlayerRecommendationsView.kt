/*
 * Shows a horizontal list of recommendation items over a player and ties its visibility to the
 * player, a bottom sheet and scrolling. attachViews wires the player, the list and a
 * BottomSheetBehavior together. Callbacks from the sheet, the player and the scroll listener then
 * turn the player's controls on or off and show or hide the list. Loaded items appear through
 * showPendingRecommendations when controls become visible or the video pauses, as long as the
 * player is paused. The first such show after a load fades in.
 */
package de.dradefen.dalletec.views

import android.content.Context
import android.content.res.Configuration
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import de.dradefen.dalletec.core.base.BaseARDListView
import de.dradefen.dalletec.core.base.BaseActivity
import de.dradefen.dalletec.data.model.list.ListItem
import de.dradefen.digitaleprodukte.player.PlayerView
import de.dradefen.digitaleprodukte.player.listener.PlayerListenerAdapter
import de.dradefen.digitaleprodukte.player.model.Video
import de.briritra.avp.ard.R

import lib.common.ui.extensions.dimenToPixels
import lib.common.ui.extensions.dpToPixels
import lib.common.ui.extensions.isAtScrollStart
import lib.common.ui.player.listener.SheetStateListener

import recycler.widget.decoration.SpacingItemDecoration

/**
 * Subclasses supply the list behaviour of BaseARDListView. settings answers the display-state and
 * overlay queries, and stateListener hears whether the sheet has settled.
 */
abstract class PlayerRecommendationsView(
    private val settings: BaseActivity,
    private val stateListener: SheetStateListener
) : BaseARDListView<ListItem>(settings) {

    /**
     * Both views stay null until attachViews runs. recyclerView is cleared again in
     * onViewDestroyed, after which hideRecommendations and showRecommendations return early.
     */
    private var recyclerView: RecyclerView? = null
    private var playerView: PlayerView? = null
    /**
     * Assigned in setupBottomSheet. The player and scroll listeners read it, so it must be set
     * before they fire.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * True from showRecommendations until the next hideRecommendations; it blocks repeated shows
     * in showPendingRecommendations.
     */
    private var recommendationsShown = false
    /**
     * Set by each load and cleared by the next pending show, so only the first show after a load
     * is animated.
     */
    private var showPending = false

    /**
     * Picks a size in dp from the screen size class, converts it with dpToPixels and truncates it
     * to Int. An XLARGE screen gives 500 dp, while NORMAL, SMALL, LARGE and undefined sizes all
     * give 38. Needs recyclerView to be set.
     */
    private val peekHeight get() =
        recyclerView!!.resources.dpToPixels(
            when (recyclerView!!.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> 38
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> 500
                else -> 38
            }
        ).toInt()

    /**
     * One SpacingItemDecoration uses the medium padding for all four leading arguments and 0 for
     * the last.
     */
    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> =
        settings.dimenToPixels(R.dimen.material_medium_padding).let { padding -> listOf(SpacingItemDecoration(padding, padding, padding, padding, 0)) }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    override fun onItemsLoaded(items: List<ListItem>, requestFailed: Boolean, isAppend: Boolean) {
        super.onItemsLoaded(items, requestFailed, isAppend)
        // Rewinds the list to its first item and flags the next pending show to fade in.
        recyclerView?.scrollToPosition(0)
        showPending = true
    }

    open fun onFullscreenChanged(fullscreenEnabled: Boolean) {
        // Override to react to fullscreen changes
    }

    fun hideRecommendations() {
        val recyclerView = recyclerView ?: return
        // Cancelling first stops a running fade-in from carrying on after the view is hidden.
        // Alpha goes back to 1 so a later non-animated show is fully opaque.
        recyclerView.animate().cancel()
        recyclerView.visibility = View.GONE
        recyclerView.alpha = 1f
        recommendationsShown = false
    }

    /**
     * The recycler must be stored before hideRecommendations and setupBottomSheet, which read the
     * field through peekHeight. The sheet must also exist before the listeners that use it are
     * added.
     */
    fun attachViews(playerView: PlayerView, recyclerView: RecyclerView) {
        super.attachRecyclerView(recyclerView)
        this.playerView = playerView
        this.recyclerView = recyclerView
        hideRecommendations()
        setupBottomSheet(recyclerView)
        setupPlayerListener(playerView)
        setupScrollListener(recyclerView)
    }

    private fun setupBottomSheet(recyclerView: RecyclerView) {
        bottomSheetBehavior = BottomSheetBehavior.from(recyclerView)
        bottomSheetBehavior.E(peekHeight)
        bottomSheetBehavior.B(true)
        bottomSheetBehavior.i(object : BottomSheetBehavior.BottomSheetCallback() {
            // Any upward movement of the sheet hides the main controls and disables the player
            // controls, unless the display state is active.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > 0 && !settings.getDisplayState().isActive()) {
                    setMainControlsVisible(false)
                    playerView?.setControlsEnabled(false)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Settled states (expanded or collapsed) report true to the listener; every other
                // state reports false.
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    stateListener.onSheetStateChanged(true)
                } else {
                    stateListener.onSheetStateChanged(false)
                }

                // With an active display state only the listener is told, and the controls are
                // left alone.
                if (settings.getDisplayState().isActive()) {
                    return
                }

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    playerView?.setControlsEnabled(false)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    playerView?.setControlsEnabled(true)
                    setMainControlsVisible(true)
                }
            }
        })
    }

    private fun setupPlayerListener(playerView: PlayerView) {
        playerView.addPlayerListener(object : PlayerListenerAdapter() {
            override fun onControlsVisibilityChanged(visible: Boolean) {
                super.onControlsVisibilityChanged(visible)
                // While an overlay is active the list is left as it is.
                if (settings.isOverlayActive()) {
                    return
                }

                if (visible) {
                    showPendingRecommendations()
                } else {
                    hideRecommendations()
                    bottomSheetBehavior.I(BottomSheetBehavior.STATE_COLLAPSED)
                    playerView.setControlsEnabled(true)
                }
            }

            override fun onPlayerFullscreenChanged(isFullscreen: Boolean) {
                super.onPlayerFullscreenChanged(isFullscreen)
                onFullscreenChanged(isFullscreen)
            }

            // Pausing is one of the two triggers for a pending show; showPendingRecommendations
            // checks isPaused itself.
            override fun onVideoPaused(video: Video) {
                super.onVideoPaused(video)
                showPendingRecommendations()
            }
        })
    }

    private fun setupScrollListener(recyclerView: RecyclerView) {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (settings.isOverlayActive()) {
                    return
                }

                // Controls stay disabled while the list moves. Once it is idle they are enabled at
                // the scroll start, and elsewhere only when t() returns STATE_COLLAPSED.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.isAtScrollStart()) {
                        playerView?.setControlsEnabled(true)
                    } else {
                        playerView?.setControlsEnabled(bottomSheetBehavior.t() == BottomSheetBehavior.STATE_COLLAPSED)
                    }
                } else {
                    playerView?.setControlsEnabled(false)
                }
            }
        })
    }

    /**
     * Shows the recommendations if the player is paused, the list is not empty and they are not shown yet.
     */
    private fun showPendingRecommendations() {
        // It also does nothing while an overlay is active or before a player is attached.
        if (settings.isOverlayActive()) {
            return
        }

        val playerView = playerView ?: return
        if (isEmpty() || !playerView.isPaused() || recommendationsShown) {
            return
        }

        // Animates only if a load happened since the last pending show. Clearing the flag makes
        // later re-shows immediate.
        showRecommendations(showPending)
        showPending = false
    }

    fun showRecommendations(animate: Boolean) {
        val recyclerView = recyclerView ?: return
        recyclerView.visibility = View.VISIBLE
        if (animate) {
            // Fade-in: alpha starts at 0 and rises to 1 after a 300 ms start delay, so the list is
            // visible but transparent in the meantime.
            recyclerView.alpha = 0f
            recyclerView.animate()
                .alpha(1f)
                .startDelay = 300
        } else {
            recyclerView.alpha = 1f
            // Without animation, any running fade is cancelled so it cannot change alpha
            // afterwards.
            recyclerView.animate().cancel()
        }

        recommendationsShown = true
    }

    private fun setMainControlsVisible(visible: Boolean) {
        // Looks up mainControlsLayout inside the player and does nothing if the player or that
        // view is absent.
        playerView?.findViewById<View?>(R.id.mainControlsLayout)?.isVisible = visible
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Only the recycler reference is released here.
        recyclerView = null
    }

}
