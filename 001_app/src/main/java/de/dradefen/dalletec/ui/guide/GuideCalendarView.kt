/*
 * Builds and maintains a row of day tabs for the TV guide, covering the current TV day and the
 * days before it, and reports tab selection to an OnGuideChangeListener. The tabs are rebuilt only
 * when DateRules reports a different current TV day. That check runs at construction, on resume,
 * and when the host becomes visible again. Each tab stores its day-start timestamp as its tag,
 * which is how both selection and selectDate map between tabs and dates.
 */
package de.dradefen.dalletec.ui.guide

import android.view.View

import androidx.core.view.doOnPreDraw

import com.google.android.material.tabs.TabLayout

import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.rules.DateRules

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GuideCalendarView(view: View, private val listener: OnGuideChangeListener) : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    /**
     * A value of 0 means no tabs have been built yet.
     */
    var today: Long = 0
        private set
    private val tabLayout = view.findViewById<TabLayout>(R.id.guideTabLayout)
    private val sdf = SimpleDateFormat("EEE dd.MM.", Locale.GERMAN)
    /**
     * Sets the oldest tab's distance in days: with 6, the row holds tabs for 6 down to 2 days ago,
     * then Yesterday and Today, seven tabs in all.
     */
    private val dayLimit = 6

    init {
        updateToday()

        tabLayout.addOnTabSelectedListener(this)
    }

    fun onResume() {
        updateToday()
    }

    fun onHiddenChanged(isHidden: Boolean) {
        if (!isHidden) {
            updateToday()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Selecting Today during a rebuild also fires this callback, so the listener hears
     * onGuideDateChanged(today) before onTodayChanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab?.tag is Long) {
            listener.onGuideDateChanged(tab.tag as Long)
        }
    }

    /**
     * Compares tags by boxed equality, so only an exact day-start timestamp matches; a date with
     * no matching tab leaves the selection unchanged.
     */
    fun selectDate(date: Long) {
        val tabCount = tabLayout.tabCount
        for (tab in 0 until tabCount) {
            if (tabLayout.getTabAt(tab)!!.tag == date) {
                tabLayout.getTabAt(tab)!!.select()
            }
        }
    }

    private fun updateToday() {
        val now = System.currentTimeMillis()
        val currentTvDay = DateRules.getCurrentTvDay(now)
        // Rebuilding only on a change keeps the user's selected tab across resumes within the same
        // TV day.
        if (currentTvDay != today) {
            today = currentTvDay
            tabLayout.removeAllTabs()
            createDayTabs()
            listener.onTodayChanged(today)
        }
    }

    private fun createDayTabs() {
        // For dayLimit 6, the range 0..4 yields days ago 6, 5, 4, 3 and 2, added oldest first.
        for (i in 0..(dayLimit - 2)) {
            val date = DateRules.getGuideStartOfDayDaysAgo(dayLimit - i, today)
            val tab = tabLayout.newTab()
            tab.text = formatDate(date)
            tab.tag = date
            tabLayout.addTab(tab)
        }

        val yesterdayTab = tabLayout.newTab()
        yesterdayTab.tag = DateRules.getGuideStartOfDayDaysAgo(1, today)
        yesterdayTab.text = tabLayout.context.getString(R.string.guide_yesterday)
        yesterdayTab.contentDescription = yesterdayTab.text!!
        tabLayout.addTab(yesterdayTab)

        val todayTab = tabLayout.newTab()
        todayTab.tag = today
        todayTab.text = tabLayout.context.getString(R.string.guide_today)
        todayTab.contentDescription = todayTab.text!!
        tabLayout.addTab(todayTab)
        todayTab.select()

        // Scroll the selected tab into view once the layout is ready
        tabLayout.doOnPreDraw {
            tabLayout.setScrollPosition(tabLayout.selectedTabPosition, 0f, true);
        }
    }

    private fun formatDate(date: Long): String {
        // Uses German weekday abbreviations followed by day and month, for example a short weekday
        // name then dd.MM.
        return sdf.format(Date(date))
    }

    interface OnGuideChangeListener {
        fun onGuideDateChanged(newDate: Long)
        fun onTodayChanged(newDate: Long)
    }

}
