/*
 * Shows the TV guide for one day. A calendar strip picks the date, a horizontal list shows that
 * day's guide lists, and an error view covers failed or empty loads. Date picks flow from
 * GuideCalendarView through onGuideDateChanged into GuideViewModel, whose guide LiveData drives
 * the list, progress bar and error view in observeGuide. currentDate and openedItem survive
 * recreation through the state saver. The view model is obtained in onCreate, before onViewCreated
 * starts observing it.
 */
package de.dradefen.dalletec.ui.guide

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.evernote.android.state.State

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateObserver
import de.dradefen.dalletec.core.views.ARDProgressBar
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.guide.GuideItem
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.base.ErrorHandler

class GuideFragment : BaseAppFragment(), ErrorHandler.OnRetryClickListener, GuideCalendarView.OnGuideChangeListener {

    private lateinit var viewModel: GuideViewModel
    private lateinit var calendarView: GuideCalendarView
    private lateinit var listView: GuideListView
    private lateinit var errorHandler: ErrorHandler

    /**
     * Zero means no day has been chosen yet, and onViewCreated then replaces it with the
     * calendar's today.
     */
    @State var currentDate: Long = 0L
    /**
     * Set when a guide item is tapped, so that the next un-hide skips the automatic refresh; that
     * un-hide clears it again.
     */
    @State var openedItem: Boolean = false

    override fun getLayoutId(): Int = R.layout.guide_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(GuideViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarView = GuideCalendarView(view, this)
        listView = GuideListView(this, view)

        errorHandler = ErrorHandler(view)
        errorHandler.setNoDataDrawables(R.drawable.ic_error_time_small, R.drawable.ic_error_time)
        errorHandler.setNoDataText(R.string.guide_empty)
        errorHandler.setRetryClickListener(this)

        if (currentDate == 0L) {
            //No date passed - show today's guide
            currentDate = calendarView.today
        }

        observeGuide()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated, so currentDate is already either restored or today when the
        // calendar is moved to it.
        calendarView.selectDate(currentDate)
    }

    override fun onResume() {
        super.onResume()
        calendarView.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        calendarView.onHiddenChanged(hidden)
        // Showing the tab again refreshes the guide unless it was hidden by opening an item. For
        // example, tap an item (openedItem=true), hide, then show: there is no refresh, the flag
        // is reset, and the next return does refresh.
        if (!hidden && !openedItem) viewModel.refreshGuide()
        if (!hidden) openedItem = false
    }

    override fun onRetryClicked() {
        viewModel.loadGuideData()
    }

    override fun onGuideDateChanged(newDate: Long) {
        // The old day's items are cleared before the switch, so they don't linger while the new
        // day loads. This also makes hasItems false, which lets an error for the new day be shown.
        listView.setItems(ArrayList<DelegateModel>())
        currentDate = newDate
        viewModel.changeDate(newDate)
    }

    override fun onTodayChanged(newDate: Long) {
        // Only today's stream is restarted; the selected date stays as it is.
        viewModel.updateToday()
    }

    fun onGuideItemClicked(item: GuideItem) {
        openedItem = true
    }

    private fun observeGuide() {
        // A true value marks the fragment busy for the idling resource. Going back to idle happens
        // only in the guide observer below.
        viewModel.getRefreshState().observe(viewLifecycleOwner, Observer<Boolean> {
            Log.d("RxState refreshing", it.toString())
            if (it == true) {
                idlingResource.setIdle(false)
            }
        })

        viewModel.getGuideData().observe(viewLifecycleOwner, object : RxStateObserver<Page<List<DelegateModel>>>() {
            override fun onStateChanged(rxState: RxState<Page<List<DelegateModel>>>) {
                Log.d("RxState success", rxState.isSuccess().toString())
                // The progress bar is looked up on each state change and is visible only while
                // loading.
                requireView().findViewById<ARDProgressBar>(R.id.guideProgressBar)
                        .visibility = if (rxState.isLoading()) View.VISIBLE else View.GONE
                // Any earlier error is hidden first. An error then appears only when the list is
                // empty, so loaded items stay visible over a failed load.
                errorHandler.hideError()
                if (rxState.isSuccess()) {
                    setPage(rxState.data)
                    listView.setItems(rxState.data.data)
                }
                if (rxState.isError() && !listView.hasItems()) errorHandler.showError(rxState.error)
                // Idle follows the loading flag only when the refresh state is false. While a
                // refresh runs, or before any refresh value exists (null), idleness is left
                // unchanged.
                if (viewModel.getRefreshState().value == false) {
                    idlingResource.setIdle(!rxState.isLoading())
                }
            }
        })
    }

}
