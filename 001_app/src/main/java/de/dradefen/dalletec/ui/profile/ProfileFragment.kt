/*
 * Shows the profile screen: the view model's load starts when the fragment is created, and once
 * the view exists a ProfileListView is built and subscribed to the view model's profile state.
 * Each state change updates the loading indicator and then either shows the error or hands the
 * page's items to the list. A retry from the list goes back to the same load call.
 */
package de.dradefen.dalletec.ui.profile

import android.os.Bundle
import android.view.View

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateObserver
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.main.MainViewModel

class ProfileFragment : BaseAppFragment(), ProfileListView.OnProfileListEventListener {

    private lateinit var viewModel: ProfileViewModel

    private lateinit var listView: ProfileListView

    override fun getLayoutId(): Int {
        return R.layout.profile_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel()
        viewModel.loadProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // listView must be assigned before observeProfileData runs, because every state callback
        // writes to it.
        listView = ProfileListView(this, getActivityViewModel<MainViewModel>(), view, this)

        observeProfileData()
    }

    override fun onRetryLoadClick() {
        viewModel.loadProfile()
    }

    private fun observeProfileData() {
        // Observing with viewLifecycleOwner ties the subscription to the view rather than to the
        // fragment, so each new view gets its own observer and listView.
        viewModel.profileData.observe(viewLifecycleOwner, object : RxStateObserver<Page<List<DelegateModel>>>() {
            override fun onStateChanged(rxState: RxState<Page<List<DelegateModel>>>) {
                // This runs for every state, so the progress bar is hidden again once an error or
                // a success arrives.
                listView.showLoading(rxState.isLoading)

                if (rxState.isError) {
                    listView.showError(rxState.error!!)
                }
                if (rxState.isSuccess) {
                    page = rxState.data!!
                    listView.setItems(rxState.data?.data!!)
                }
            }
        })
    }

    companion object {
        const val TAG = "profile"
    }
}
