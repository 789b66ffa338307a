/*
 * Ties the bottom navigation bar, the drawer and a FragmentStack together so that tab taps, back
 * presses, intents and deep links all end up as show, push or pop calls on that stack. Tab ids
 * from the bar menu select a root fragment registered in init, and the `open` overloads push
 * detail fragments onto the current tab's backstack. The stack reports shown and removed fragments
 * back through its listener, which drives the channel theme through updateChannel and setChannel.
 * currentId, currentChannel and pendingBackPress are shared by these paths; saveState and
 * restoreState persist the first two, and onResume replays a back press that had to be deferred.
 */
package de.dradefen.dalletec.ui.main.navigation

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.widget.ImageViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.crashlytics.android.Crashlytics
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

import de.fennevik.core.common.navigation.FragmentStack
import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.BaseARDFragment
import de.dradefen.dalletec.core.views.ARDTheme
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.tracking.events.EventTracker
import de.dradefen.dalletec.ui.alphabet.AlphabetFragment
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.base.BaseNavigationFragment
import de.dradefen.dalletec.ui.channel.ChannelDetailFragment
import de.dradefen.dalletec.ui.channel.ChannelFragment
import de.dradefen.dalletec.ui.channel.selection.ChannelView
import de.dradefen.dalletec.ui.guide.GuideFragment
import de.dradefen.dalletec.ui.highlights.HighlightsFragment
import de.dradefen.dalletec.ui.live.LiveFragment
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.main.MainPlayerEventHandler
import de.dradefen.dalletec.ui.search.SearchFragment
import de.dradefen.dalletec.ui.series.SeriesFragment
import de.dradefen.dalletec.ui.video.VideoFragment
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.DebugConfig

/**
 * Handles any navigation work (fragment navigation).
 */
class NavigationManager(
        private val activity: MainActivity,
        private val fragmentStack: FragmentStack,
        private val toolbarManager: ToolbarManager,
        private val bottomBar: BottomNavigationView,
        private val drawerLayout: DrawerLayout,
        private val channelView: ChannelView,
        private val playerEventHandler: MainPlayerEventHandler,
        private val tracker: EventTracker
) : NavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        FragmentStack.OnStackEventListener {

    companion object {

        /**
         * Used both as the saved-state key for currentId and as the intent extra naming the target
         * tab; in an intent, 0 means no tab to navigate to.
         */
        const val ARG_ID = "arg_id"
        const val STATE_CURRENT_CHANNEL = "state_current_channel"
    }

    /**
     * -1 until a tab is selected or restored; afterwards it holds one of the R.id.nav_* ids also
     * used as bottom bar menu item ids.
     */
    private var currentId: Int = -1
    /**
     * The channel last shown in the channels tab; it is set from a shown ChannelDetailFragment and
     * reset to ARD when that tab's backstack is empty.
     */
    private var currentChannel: Channel = ChannelUtils.ARD

    private val deepLinkNavigator: DeepLinkNavigator = DeepLinkNavigator()
    /**
     * Set when a back press arrives while the stack refuses new transactions; onResume consumes
     * it.
     */
    private var pendingBackPress = false

    init {
        // Registering first makes onFragmentShown and onFragmentRemoved fire for every later stack
        // change, including the initial tab.
        fragmentStack.addListener(this)

        fragmentStack.setReplaceShowAnimation(R.anim.fragment_replace_show)
        fragmentStack.setReplaceHideAnimation(R.anim.fragment_replace_hide)

        bottomBar.setOnNavigationItemReselectedListener(this)
        bottomBar.setOnNavigationItemSelectedListener(this)

        // The debug flag switches between bottom bar and drawer navigation; with the bar shown,
        // the drawer is locked closed so it cannot be swiped open.
        bottomBar.visibility = if (DebugConfig.BOTTOM_BAR) View.VISIBLE else View.GONE
        if (DebugConfig.BOTTOM_BAR) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        // Each tab id maps to its root fragment class; the ids must match the bar's menu item ids,
        // because onNavigationItemSelected passes item.itemId straight to show.
        fragmentStack.setupFragment(R.id.nav_start, HighlightsFragment::class.java)
        fragmentStack.setupFragment(R.id.nav_channels, ChannelFragment::class.java)
        fragmentStack.setupFragment(R.id.nav_guide, GuideFragment::class.java)
        fragmentStack.setupFragment(R.id.nav_live, LiveFragment::class.java)
        fragmentStack.setupFragment(R.id.nav_shows, AlphabetFragment::class.java)

        updateItemBackgroundColor(bottomBar.getThemeColor(R.attr.navigationItemSelectedColor))
    }

    fun onResume() {
        // Re-dispatches through the activity, so onBackPressed below runs again now that the stack
        // may accept transactions.
        if (pendingBackPress) {
            activity.onBackPressed()
            pendingBackPress = false
        }
    }

    fun saveState(outState: Bundle) {
        outState.putInt(ARG_ID, currentId)
        outState.putParcelable(STATE_CURRENT_CHANNEL, currentChannel)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The stack is restored before the channel, and getParcelable is asserted non-null, so
            // the bundle must come from saveState; the theme is reapplied only when the channels
            // tab was current.
            fragmentStack.restoreState(savedInstanceState)

            currentChannel = savedInstanceState.getParcelable(STATE_CURRENT_CHANNEL)!!
            currentId = savedInstanceState.getInt(ARG_ID)
            if (currentId == R.id.nav_channels) {
                setChannel(currentChannel)
            }
        }
    }

    fun onBackPressed(): Boolean {
        // Order matters: first leave live fullscreen, then let the fragment consume the press,
        // then defer if the stack is busy, and only then switch tabs or pop.
        if (fragmentStack.currentId == R.id.nav_live) {
            val fragment = fragmentStack.currentFragment
            if (fragment is LiveFragment && playerEventHandler.isFullscreen()) {
                fragment.onFullscreenChanged(false)
                return true
            }
        }

        val fragment = fragmentStack.currentFragment
        if (fragment is BaseARDFragment) {
            if (fragment.onBackPressed()) {
                return true
            }
        }
        // The press is reported as handled so the activity does not finish while the stack cannot
        // change.
        if (!fragmentStack.canAddFragments()) {
            pendingBackPress = true
            return true
        }
        pendingBackPress = false
        var result = true
        // At the root of any tab but start, back goes to the start tab; for example, at the guide
        // tab's root it returns true and shows the highlights root.
        if (fragmentStack.currentBackstackSize == 0 && currentId != R.id.nav_start) {
            toolbarManager.showBottomBar(true, true)
            navigateTo(R.id.nav_start)
        } else {
            // A missing current fragment is logged together with the stack's description and the
            // press is swallowed rather than popping.
            if (fragment == null) {
                Crashlytics.logException(Exception("Current fragment was null." + fragmentStack.stackString))
                return true
            }
            // Leaving search fades the previous fragment in with no exit animation; any other
            // fragment uses the regular pop pair, and the pop's result is returned.
            result = if (fragmentStack.currentFragment is SearchFragment) {
                // fade in the previous fragment
                fragmentStack.pop(android.R.anim.fade_in, 0)
            } else {
                fragmentStack.pop(R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
            }
        }
        return result
    }

    fun getCurrentId(): Int {
        return currentId
    }

    fun navigate(intent: Intent): Boolean {
        // A recognised deep link becomes an in-app intent, and the activity's intent is replaced
        // with an empty one so later reads of activity.intent no longer see the link.
        val deepLinkIntent = deepLinkNavigator.handleDeepLink(intent)
        if (deepLinkIntent != null) {
            activity.intent = Intent()
        }
        val finalIntent = deepLinkIntent ?: intent

        // Only a non-zero tab id navigates; popAll(id) clears that tab's pushed fragments first,
        // and the extra is reset to 0 afterwards so the same intent does not navigate twice.
        val id = finalIntent.getIntExtra(ARG_ID, 0)
        if (id != 0 && fragmentStack.canAddFragments()) {
            fragmentStack.popAll(id)
            navigateTo(id, finalIntent)

            finalIntent.putExtra(ARG_ID, 0)
            return true
        }
        return false
    }

    fun navigateTo(id: Int, intent: Intent) {
        // Setting selectedItemId goes through the listener registered in init, so it is only done
        // when the tab actually changes.
        if (currentId != id) {
            bottomBar.selectedItemId = id
        }
        currentId = id

        fragmentStack.show(id, R.id.container, intent)

        val fragment = fragmentStack.currentFragment

        // Navigation fragments receive the intent after show, so they can read its extras even
        // when they were already created.
        if (fragment is BaseNavigationFragment) {
            fragment.setIntent(intent)
        }

        toolbarManager.showBottomBar(true, true)
    }

    fun navigateTo(id: Int) {
        // onNavigationItemSelected updates currentId first, so the listener call triggered by
        // setting selectedItemId afterwards returns early at the equality check.
        val navigationItem = bottomBar.menu.findItem(id)
        onNavigationItemSelected(navigationItem)
        bottomBar.selectedItemId = id
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true keeps the item selected without showing the tab again.
        if (item.itemId == currentId) {
            return true
        }

        if (fragmentStack.canAddFragments()) {
            currentId = item.itemId

            // The channel theme is re-evaluated before showing only when the target tab has
            // nothing pushed on its root.
            if (fragmentStack.getBackstackSize(currentId) == 0) {
                updateChannel()
            }

            fragmentStack.show(item.itemId, R.id.container, null)
        } else {
            // False tells the bar not to move its selection while the stack refuses the change.
            return false
        }
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // Reselecting a tab with pushed fragments pops back to its root; at the root, the fragment
        // handles the reselection itself, but only once its view exists.
        if (fragmentStack.currentBackstackSize > 0) {
            if (fragmentStack.canAddFragments()) {
                clearBackstack()
            }
        } else {
            val fragment = fragmentStack.currentFragment

            if (fragment is BaseNavigationFragment
                    && fragment.view != null) {

                fragment.onBottomNavigationReselection()
            }
        }
    }

    /**
     * Checks if a fragment with the same tag is already open to replaceTo it if necessary.
     * Else, the new fragment is pushed on the backstack.
     *
     * @param containerId container id
     * @param fragment    to be addTo
     * @param tag         for backstack
     */
    fun openOrReplace(@IdRes containerId: Int, fragment: Fragment, tag: String) {
        if (!fragmentStack.canAddFragments()) {
            return
        }

        // If the tag is anywhere in the stack, everything is popped first, so the result is the
        // root plus the new fragment instead of a duplicate entry.
        if (fragmentStack.find(tag) != null) {
            fragmentStack.popAll()
            fragmentStack.push(containerId, fragment, tag)
        } else {
            fragmentStack.push(containerId, fragment, tag)
        }
    }

    /**
     * @param containerId       container id
     * @param fragment          to be addTo
     * @param tag               for backstack
     * @param defaultAnimations whether to use default animations
     */
    fun open(@IdRes containerId: Int, fragment: Fragment, tag: String, defaultAnimations: Boolean) {
        if (!fragmentStack.canAddFragments()) {
            return
        }

        // Chooses between the add enter and exit animations and the stack's own default push.
        if (defaultAnimations) {
            fragmentStack.push(containerId,
                    fragment,
                    tag,
                    R.anim.fragment_add_enter,
                    R.anim.fragment_add_exit)
        } else {
            fragmentStack.push(containerId,
                    fragment,
                    tag)
        }
    }

    /**
     * @param containerId    container id
     * @param fragment       to be added
     * @param tag            for backstack
     * @param sharedElements of two fragments to be animated
     */
    fun open(@IdRes containerId: Int, fragment: Fragment, tag: String, sharedElements: Map<String, View>) {
        if (!fragmentStack.canAddFragments()) {
            return
        }

        // If a SeriesFragment or VideoFragment with this tag is already in the backstack, it may just be popped.
        if (fragment is SeriesFragment
                || fragment is VideoFragment) {

            if (fragmentStack.containsInBackstack(tag)) {
                openIfFirst(containerId, fragment, tag, sharedElements)
                return
            }
        }
        fragmentStack.push(containerId, fragment, tag, sharedElements)
    }

    private fun openIfFirst(containerId: Int, fragment: Fragment, tag: String, sharedElements: Map<String, View>) {
        val find = fragmentStack.find(tag)
        // When the tagged fragment has the same arguments as the new one, the top fragment is
        // popped once instead of pushing a copy; otherwise the new fragment is pushed normally.
        if (find is BaseAppFragment && find.hasSameArgumentsAs(fragment)) {
            fragmentStack.pop(R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
        } else {
            fragmentStack.push(containerId, fragment, tag, sharedElements)
        }
    }

    /**
     * @param containerId container id
     * @param fragment    to be added
     * @param tag         for backstack
     * @param enterAnim   animation resources
     * @param exitAnim    animation resources
     */
    fun open(@IdRes containerId: Int,
             fragment: Fragment,
             tag: String,
             @AnimRes enterAnim: Int,
             @AnimRes exitAnim: Int) {
        if (!fragmentStack.canAddFragments()) {
            return
        }
        fragmentStack.push(containerId, fragment, tag, enterAnim, exitAnim)
    }

    fun open(@IdRes containerId: Int, fragment: Fragment, tag: String) {
        // Delegates with defaultAnimations set to true.
        open(containerId, fragment, tag, true)
    }

    fun clearBackstack() {
        // The bar is shown before popping so it is visible when the tab's root reappears.
        toolbarManager.showBottomBar(true, true)
        fragmentStack.popAll()
    }

    override fun onFragmentRemoved(fragment: Fragment) {
        // Lets ARD fragments react to leaving the stack; other fragment types are ignored.
        if (fragment is BaseARDFragment) {
            fragment.onRemoved()
        }
    }

    override fun onFragmentShown(fragment: Fragment) {
        // Records the detail fragment's channel before updateChannel reads currentChannel.
        if (fragment is ChannelDetailFragment) {
            currentChannel = fragment.channel
        }

        updateChannel()
    }

    fun setChannel(channel: Channel) {
        // Applies the channel's icon and theme and sends a tracking event; it never changes
        // currentChannel.
        channelView.setChannelImage(channel.whiteIcon)
        ARDTheme.update(channel.theme)
        tracker.trackEvent("changeChannel", channel)
    }

    override fun onFragmentHidden(fragment: Fragment) {
        // unused
    }

    /**
     * Associates channel data and theme with currently active and visible fragments.
     */
    private fun updateChannel() {
        // Three cases: channels tab with an empty backstack resets to ARD, channels tab with
        // pushed fragments applies currentChannel, and any other tab returns to ARD; each applies
        // only when the activity theme differs.
        if (currentId == R.id.nav_channels) {

            if (fragmentStack.isBackstackEmpty) {
                currentChannel = ChannelUtils.ARD
                // If activity theme is already ard, keep it.
                if (activity.themeResId != R.style.ArdTheme) {
                    setChannel(currentChannel)
                }
            } else if (activity.themeResId != currentChannel.theme) {
                setChannel(currentChannel)
            }
        } else if (activity.themeResId != R.style.ArdTheme) {
            // Outside the channels tab, go back to ard theme.
            setChannel(ChannelUtils.ARD)
        }
    }

    /**
     * Updates Bottom Navigation View items so they all share the specified color
     * when they are pressed/hovered.
     */
    private fun updateItemBackgroundColor(@ColorInt color: Int) {
        // Below Lollipop, a tint list for the selected state replaces the ripple used on newer
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val drawable = ContextCompat.getDrawable(activity, R.drawable.navigation_item_background)!!

            val navigationItemBackground = DrawableCompat.wrap(drawable).mutate()

            // set the color to apply when selected
            val states = arrayOf(intArrayOf(android.R.attr.state_selected))
            val colors = intArrayOf(color)
            val csl = ColorStateList(states, colors)
            DrawableCompat.setTintList(navigationItemBackground, csl)

            // set the item backgrounds.
            val navigationView = bottomBar.getChildAt(0) as ViewGroup
            navigationView.children.forEach { view ->
                val itemDrawable = ContextCompat.getDrawable(activity, R.drawable.bottombar_item_background)!!
                view.background = DrawableCompat.wrap(itemDrawable)
                view.background.mutate()
                DrawableCompat.setTintList(view.background, csl)
            }
        } else {
            val navigationView = bottomBar.getChildAt(0) as ViewGroup

            for (index in 0 until navigationView.childCount) {
                val view = navigationView[index]
                val itemBackground = ContextCompat.getDrawable(activity, R.drawable.bottombar_item_background)
                // The cast requires bottombar_item_background to be a ripple on API 21 and later;
                // mutate keeps the colour change from reaching other users of the drawable.
                val rippleDrawable = itemBackground!!.mutate() as RippleDrawable

                // use the same color for the ripple, with about 16% alpha so it is only subtly colored.
                rippleDrawable.setColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 41)))

                // The third item's icon and labels are recoloured for both checked and unchecked
                // states.
                if (index == 2) {
                    val icon: ImageView = view.findViewById(R.id.icon)
                    val smallLabel: TextView = view.findViewById(R.id.smallLabel)
                    val largeLabel: TextView = view.findViewById(R.id.largeLabel)

                    // live progress color if checked, else the default unchecked color
                    val liveProgressColor = navigationView.getThemeColor(R.attr.liveProgressColor)
                    val defaultTextColors = bottomBar.itemIconTintList
                    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
                    // Checked uses the live progress colour; unchecked takes the bar's icon tint
                    // for the unchecked state, falling back to 0.
                    val colors = intArrayOf(liveProgressColor, defaultTextColors!!.getColorForState(intArrayOf(-android.R.attr.state_checked), 0))
                    val liveColorStateList = ColorStateList(states, colors)

                    ImageViewCompat.setImageTintList(icon, liveColorStateList)
                    smallLabel.setTextColor(liveColorStateList)
                    largeLabel.setTextColor(liveColorStateList)
                }

                view.background = rippleDrawable
            }
        }
    }

    /**
     * May be null, for example before any tab has been shown.
     */
    fun getCurrentFragment(): Fragment? {
        return fragmentStack.currentFragment
    }
}
