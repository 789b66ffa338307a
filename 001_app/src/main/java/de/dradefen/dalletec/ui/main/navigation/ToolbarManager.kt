/*
 * Keeps the top app bar, the bottom navigation bar and the cast controller in step with the
 * fragment stack by sliding them with translationY rather than removing them from the layout. On
 * each stack event it works out whether the "search", "profile" and "VideoFragment" entries are in
 * the backstack, then chooses toolbar visibility, bottom bar visibility, navigation icon and menu
 * items. The cast controller is moved by the bottom bar's height whenever the bottom bar hides or
 * shows. Toolbar menu and navigation clicks go to OnToolbarActionListener, and restoreState
 * rebuilds the flags from the stack after recreation.
 */
package de.dradefen.dalletec.ui.main.navigation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.fennevik.core.common.navigation.FragmentStack
import de.fennevik.core.extensions.closeKeyboard
import de.fennevik.core.extensions.isPhoneLandscape
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.views.ARDTheme
import de.dradefen.dalletec.ui.guide.GuideFragment
import de.dradefen.dalletec.ui.live.LiveFragment
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.main.MainPlayerEventHandler
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.ui.profile.ProfileFragment
import de.dradefen.dalletec.ui.search.SearchFragment
import de.dradefen.dalletec.ui.video.VideoFragment

class ToolbarManager(private val activity: MainActivity,
                     private val fragmentStack: FragmentStack,
                     private val appBarLayout: AppBarLayout,
                     val toolbar: Toolbar,
                     private val bottomBar: BottomNavigationView,
                     private val viewModel: MainViewModel,
                     private val playerEventHandler: MainPlayerEventHandler,
                     private val listener: OnToolbarActionListener,
                     private val castController: View)
    : FragmentStack.OnStackEventListener,
    Toolbar.OnMenuItemClickListener {
    /**
     * These flags mirror backstack membership and are refreshed in restoreState and at the end of
     * onFragmentShown, so earlier reads inside onFragmentShown see the state from before the
     * current event.
     */
    private var showingSearch = false
    private var showingProfile = false
    private var showingVideo = false
    private val toolbarLine: View = appBarLayout.findViewById(R.id.toolbarLine)
    private val channelImageView: ImageView = appBarLayout.findViewById(R.id.channelImageView)

    init {
        fragmentStack.addListener(this)
        toolbar.inflateMenu(R.menu.activity_main_toolbar)
        toolbar.setOnMenuItemClickListener(this)
        // With an empty backstack the click goes to the profile action, otherwise to back.
        toolbar.setNavigationOnClickListener {
            if (fragmentStack.isBackstackEmpty) {
                listener.onProfileClick()
            } else {
                listener.onToolbarBackClick()
            }
        }

        // Null values are ignored, and changes from the view model always animate.
        viewModel.bottomBarVisibility.observe(activity, Observer {
            if (it != null) {
                showBottomBar(it, true)
            }
        })

        ARDTheme.observeColorChanges(toolbarLine, R.attr.colorToolbarLine) {
            toolbarLine.setBackgroundColor(it)
        }
    }

    val toolbarMenu: Menu?
        get() = toolbar.menu

    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            showingSearch = fragmentStack.containsInBackstack("search")
            showingProfile = fragmentStack.containsInBackstack("profile")
            showingVideo = fragmentStack.containsInBackstack("VideoFragment")
            // Since && binds tighter than ||, only the video case needs phone landscape; search,
            // settings or profile on the stack hide the bar in any orientation.
            if (showingSearch || fragmentStack.containsInBackstack("settings")
                || showingProfile || showingVideo && activity.isPhoneLandscape) {
                bottomBar.doOnPreDraw { showBottomBar(false, false) }
            }
            val current = fragmentStack.currentFragment
            // These fragments start with the toolbar hidden, without animation, as onFragmentShown
            // would leave it.
            if (current is LiveFragment || current is VideoFragment || current is SearchFragment) {
                showToolbar(false, false)
            }
            toolbarLine.visibility = if (current !is GuideFragment) View.VISIBLE else View.GONE

            if (current is ProfileFragment) {
                showProfileMenu()
            } else {
                showMainMenu(fragmentStack.isBackstackEmpty)
            }
        }
        updateNavigationIconState()
    }

    fun saveState(outState: Bundle) {
    }

    /**
     * Example with a 56 px bottom bar and offset 0.25: if the bottom bar is hidden, the cast
     * controller moves to 56 × 0.75 = 42 and reaches 0 at offset 1; otherwise the bottom bar
     * slides down by 56 × 0.25 = 14.
     */
    fun onCastControllerExpanded(offset: Float) {
        val isLandscapeVideo = showingVideo && activity.isPhoneLandscape
        if (showingProfile || showingSearch || isLandscapeVideo) {
            castController.translationY = bottomBar.height * (1 - offset)
        } else {
            bottomBar.translationY = bottomBar.height * offset
        }
        if (offset == 1f) {
            activity.closeKeyboard()
        }
    }

    /**
     * Any non-null item returns true, including ids not matched below; search and settings also
     * hide the bottom bar because those screens show without it.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null) {
            return false
        }
        when (item.itemId) {
            R.id.action_search -> {
                listener.onSearchClick()
                showBottomBar(false, true)
            }
            R.id.action_settings -> {
                listener.onSettingsClick()
                showBottomBar(false, true)
            }
        }
        return true
    }

    override fun onFragmentShown(fragment: Fragment) {
        updateNavigationIconState()

        // Live and video hide the toolbar; the bottom bar hides only in phone landscape.
        if (fragment is LiveFragment || fragment is VideoFragment) {
            showToolbar(false, true)
            if (activity.isPhoneLandscape) {
                showBottomBar(false, true)
            }
        } else if (fragment is SearchFragment || fragment is ProfileFragment) {
            // Search hides both bars instantly, while profile hides the bottom bar with animation
            // and keeps the toolbar.
            showBottomBar(false, fragment is ProfileFragment)
            showToolbar(fragment !is SearchFragment, fragment !is SearchFragment)
        } else {
            // The bottom bar comes back only when neither profile nor search remains underneath.
            // If search was showing before this event, the bars snap back instead of animating.
            if (!fragmentStack.containsInBackstack("profile") && !fragmentStack.containsInBackstack("search")) {
                showBottomBar(true, !showingSearch)
            }
            showToolbar(true, !showingSearch)
        }
        // Refreshed only after the choices above, which rely on the previous values.
        showingSearch = fragmentStack.containsInBackstack("search")
        showingProfile = fragmentStack.containsInBackstack("profile")
        showingVideo = fragmentStack.containsInBackstack("VideoFragment")
        toolbarLine.visibility = if (fragment !is GuideFragment) View.VISIBLE else View.GONE

        if (fragment is ProfileFragment) {
            showProfileMenu()
        } else {
            showMainMenu(fragmentStack.isBackstackEmpty)
        }
    }

    override fun onFragmentHidden(fragment: Fragment) {
    }

    override fun onFragmentRemoved(fragment: Fragment) {
        updateNavigationIconState()
    }

    private fun updateNavigationIconState() {
        // The back icon appears for fullscreen playback on the live tab or for any non-empty
        // backstack; otherwise the profile icon appears.
        if (fragmentStack.currentId == R.id.nav_live && playerEventHandler.isFullscreen
                || !fragmentStack.isBackstackEmpty) {
            showBackButton()
        } else {
            showProfileButton()
        }
    }

    private fun showBackButton() {
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        toolbar.setNavigationContentDescription(R.string.navigation_back)
    }

    private fun showProfileButton() {
        toolbar.setNavigationIcon(R.drawable.ic_navigation_profile)
        toolbar.setNavigationContentDescription(R.string.navigation_profile)
    }

    private fun showProfileMenu() {
        channelImageView.alpha = 0f
        toolbar.setTitle(R.string.navigation_profile)
        toolbar.menu.findItem(R.id.action_search).isVisible = false
        toolbar.menu.findItem(R.id.action_settings).isVisible = true
    }

    /**
     * Callers pass true only at the stack root, so search is offered there and nowhere deeper.
     */
    private fun showMainMenu(searchVisible: Boolean) {
        channelImageView.alpha = 1f
        toolbar.setTitle("")
        toolbar.menu.findItem(R.id.action_search).isVisible = searchVisible
        toolbar.menu.findItem(R.id.action_settings).isVisible = false
    }

    fun showToolbar(show: Boolean, animate: Boolean) {
        // A multiplier of -1 slides the app bar up by its own height.
        showBar(appBarLayout, show, animate, -1f)
    }

    fun showBottomBar(show: Boolean, animate: Boolean) {
        // Showing is refused while profile or search is in the backstack; hiding is always carried
        // out.
        if (show && (fragmentStack.containsInBackstack("profile") || fragmentStack.containsInBackstack("search"))) {
            return
        }
        showBar(bottomBar, show, animate, 1f)
        // A running cast controller animation is cancelled first so it cannot finish at an old
        // target.
        castController.animate().cancel()

        if (animate) {
            if (!show) {
                // The cast controller moves down by the bar's height, keeping the two together.
                castController.animate()
                    .translationY(bottomBar.height.toFloat())
            } else {
                castController.animate()
                    .translationY(0f)
            }
        } else {
            if (!show) {
                castController.translationY = bottomBar.height.toFloat()
            } else {
                castController.translationY = 0f
            }
        }
    }

    private fun showBar(view: View, show: Boolean, animate: Boolean, translationMultiplier: Float) {
        // Cancelling first keeps an earlier animation from overriding the new target.
        view.animate().cancel()
        if (show) {
            view.visibility = View.VISIBLE
            if (animate) {
                view.animate().translationY(0f)
            } else {
                view.translationY = 0f
            }
        } else {
            if (!animate) {
                // An animated hide leaves the view VISIBLE so the slide can be seen, and it stays
                // visible once moved off-screen.
                view.visibility = View.INVISIBLE
            }
            // the view's height is only known once it has been laid out
            view.doOnPreDraw {
                // Example: for a 56 px view, multiplier 1 moves the bottom bar down to 56 and -1
                // moves the toolbar up to -56.
                if (animate) {
                    view.animate().translationY(view.height * translationMultiplier)
                } else {
                    view.translationY = view.height * translationMultiplier
                }
            }
        }
    }

    /**
     * Called for navigation icon and menu clicks; the manager handles the bar visibility itself.
     */
    interface OnToolbarActionListener {
        fun onProfileClick()
        fun onSettingsClick()
        fun onSearchClick()
        fun onToolbarBackClick()
    }
}
