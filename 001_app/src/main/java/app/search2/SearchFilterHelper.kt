/*
 * Drives the search filters: a Compose chip row toggles the subtitle, audio description, sign
 * language and children flags, and a drawer with a channel list picks the institution. Both paths
 * write a copy of SearchFilterModel into one MutableStateFlow and then pass the new model to
 * Listener.onFilterChanged. The chips redraw from that flow, and the channel list gets the chosen
 * id through a BehaviorSubject. Construction selects the initial channel, so the listener is
 * called once before any user input.
 */
package app.search2

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.Channel
import app.data3.ChannelRegistry
import app.designsystem.MediathekTheme
import app.ui.attribution.HorizontalSwiper
import app.resources.ids.ResourceIds
import app.ui.chip.ArdChip
import app.ui.ext.hideKeyboard
import content.ContentEntity
import designsystem.AgeGroup
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import res.StringResources
import teaser.tracking.SectionListAdapter

class SearchFilterHelper(
    val listener: Listener,
    val region: Int?,
    private val searchFragment: SearchFragment,
) {
    interface Listener {
        fun onFilterChanged(filter: SearchFilterModel)
    }
    private val filterEnabled = ContentEntity.isComposeSection(region)

    /**
     * Reports whether the drawer panel is visible, not the chip row that setFilterVisible
     * switches.
     */
    val isFilterVisible: Boolean
        get() = filterView.visibility == View.VISIBLE

    /**
     * Read once during construction, and the drawer, panel and list below are all taken from it at
     * that time.
     */
    private val binding = searchFragment.viewBinding

    private val drawerLayout: DrawerLayout = binding.drawer
    private val filterView: View = binding.header.container
    private val regionList: RecyclerView = binding.header.recyclerView

    /**
     * The current filter. Every change replaces the whole model with a copy instead of mutating
     * it.
     */
    private val state = MutableStateFlow(
        SearchFilterModel(familyOrChildCont = filterEnabled)
    )

    /**
     * Holds the selected channel id. As a BehaviorSubject it replays the latest id to the channel
     * adapter whenever the adapter subscribes.
     */
    private val channelSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val onChannelClickListener: ChannelFilterAdapter.ChannelClickListener =
        object : ChannelFilterAdapter.ChannelClickListener {
            override fun onChannelClick(channel: Channel) {
                this@SearchFilterHelper.selectChannel(channel)
            }
        }

    /**
     * Runs after the properties declared above exist. setupRegionList ends in selectChannel, which
     * notifies the listener and locks the drawer closed while the object is still being
     * constructed.
     */
    init {
        setupRegionList()
        setupComposeFilterChips()
    }

    private fun setupComposeFilterChips() {
        // Selectable categories are hidden while filterEnabled is set
        val items: MutableList<ChannelCategory> =
            listOf(
                ChannelCategory.CHANNEL,
                ChannelCategory.UT,
                ChannelCategory.AD,
                ChannelCategory.DGS,
                ChannelCategory.CHILDREN,
            ).filterTo(ArrayList()) {
                !(it.selectable && filterEnabled)
            }
        // collectAsState makes each write to the flow recompose the chips with their new
        // selection.
        binding.composeBottom.setContent {
            MediathekTheme(
                AgeGroup.lookup(region),
            ) {
                val searchState = state.collectAsState()
                HorizontalSwiper(null, items = items,
                    contentPadding = PaddingValues(8.dp),
                    itemContent = { _, category ->
                        val isSelected: Boolean
                        val textResId: Int?
                        when (category) {
                            ChannelCategory.UT -> {
                                isSelected = searchState.value.subtitle
                                textResId = ResourceIds.subtitleFilterLabel
                            }
                            ChannelCategory.AD -> {
                                isSelected = searchState.value.audioDes
                                textResId = ResourceIds.audioDescriptionFilterLabel
                            }
                            ChannelCategory.DGS -> {
                                isSelected = searchState.value.signLang
                                textResId = ResourceIds.signLanguageFilterLabel
                            }
                            ChannelCategory.CHILDREN -> {
                                isSelected = searchState.value.childCont
                                textResId = ResourceIds.childrenFilterLabel
                            }
                            ChannelCategory.CHANNEL -> {
                                // The channel chip is selected whenever a non-ARD institution is
                                // chosen. Its textResId is then null, so the label falls back to
                                // that channel's name.
                                isSelected = !searchState.value.institutionId.isArd
                                textResId = if (isSelected) {
                                    null
                                } else {
                                    ResourceIds.channelFilterLabel
                                }
                            }
                        }

                        val text = textResId?.let { stringResource(it) } ?: searchState.value.institutionId.name
                        val onClick = remember(this@SearchFilterHelper, category, searchState) {
                            {
                                // The lambda is remembered per category and State and reads the
                                // State only when clicked, so it acts on the current filter.
                                applyFilterToggle(
                                    category,
                                    this@SearchFilterHelper,
                                    searchState
                                )
                            }
                        }
                        ArdChip(
                            selected = isSelected, onClick = onClick, label = text
                        )
                    })
            }
        }
    }

    /**
     * A getter with no backing field, so every read returns the flow's current value.
     */
    private val searchSate get() = state.value

    private fun applyFilterToggle(
        category: ChannelCategory,
        helper: SearchFilterHelper,
        state: State<SearchFilterModel>
    ) {
        when (category) {
            ChannelCategory.UT,
            ChannelCategory.AD,
            ChannelCategory.DGS,
            ChannelCategory.CHILDREN,
            -> {
                // This local shadows the searchSate property and reads the Compose State passed
                // in. The listener call below reads the flow after the write.
                val searchSate = state.value
                // Each flag is xor'ed with whether it matches the tapped category, so only that
                // flag flips. For example, tapping AD with subtitle=true and audioDes=false gives
                // subtitle true xor false = true and audioDes false xor true = true.
                helper.state.value = searchSate.copy(
                    subtitle = searchSate.subtitle.xor(category == ChannelCategory.UT),
                    audioDes = searchSate.audioDes.xor(category == ChannelCategory.AD),
                    signLang = searchSate.signLang.xor(category == ChannelCategory.DGS),
                    childCont = searchSate.childCont.xor(category == ChannelCategory.CHILDREN),
                )
                helper.listener.onFilterChanged(
                    filter = helper.searchSate
                )
            }

            // The channel chip toggles nothing. It only opens the drawer, and the choice arrives
            // later through selectChannel.
            ChannelCategory.CHANNEL -> helper.openDrawer()
        }
    }

    private fun setupRegionList() {
        regionList.adapter = SectionListAdapter().also { adapter ->
            adapter.add(ChannelFilterAdapter(onChannelClickListener, channelSubject, searchFragment.getString(StringResources.channelListTitle)))
            val channels = ChannelRegistry.let { listOf(it.defaultChannel) + it.supportedChannels }
            adapter.setItems(items = channels, notify = false)
        }
        regionList.layoutManager = LinearLayoutManager(searchFragment.context)

        // Publishes the model's initial institution, so the list shows a selection and the
        // listener receives the starting filter.
        selectChannel(state.value.institutionId)
    }

    /**
     * State is written first so the listener sees the new channel. The drawer is closed and locked
     * last, which also happens during construction and restore.
     */
    private fun selectChannel(channel: Channel) {
        state.value = state.value.copy(institutionId = channel)
        channelSubject.onNext(channel.channelId)
        listener.onFilterChanged(filter = state.value)
        closeDrawer()
    }

    fun closeDrawer() {
        // Locking the drawer closed stops it from being swiped open, and only openDrawer unlocks
        // it.
        drawerLayout.closeDrawer(filterView)
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, filterView)
    }

    private fun openDrawer() {
        // Hides the soft keyboard first. If the fragment has no activity, that step is skipped.
        searchFragment.activity?.hideKeyboard()
        drawerLayout.openDrawer(filterView)
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, filterView)
        regionList.requestFocus()
    }

    fun restoreState(bundle: Bundle?) {
        // Returns when there is no bundle or no saved id. An id that ChannelRegistry cannot find
        // is ignored, and the current channel stays.
        val channelId = bundle?.getString(ARG_CHANNEL_ID) ?: return
        ChannelRegistry.findChannel(channelId)?.let {
            selectChannel(channel = it)
        }
    }

    fun saveState(outState: Bundle) {
        // Only the channel id is written. The toggle flags are not saved here.
        outState.putString(ARG_CHANNEL_ID, state.value.institutionId.channelId)
    }

    fun setFilterVisible(visible: Boolean) {
        binding.composeBottom.isVisible = visible
    }

    companion object {
        private const val ARG_CHANNEL_ID = "arg_channel_id"
    }
}
