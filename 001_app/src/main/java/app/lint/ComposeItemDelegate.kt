/*
 * Renders each section row with Compose inside a nested-scrolling view holder, with subclasses
 * supplying renderItem and describeItem. The factory inflates the row layout under the app theme
 * and creates one ComposeViewHolder per row, passing in the delegate's scroll-state manager and
 * shared view pool. On bind, the holder configures the compose view, then sets content that wraps
 * renderItem in the theme and an impression-state provider. All holders read one shared impression
 * state.
 */
package app.lint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.designsystem.MediathekTheme
import app.model.content.TeaserTrackingBase
import app.res.AppTheme
import app.res.ViewIds
import app.ui.impression.ImpressionState
import app.ui.impression.LocalImpressionState
import app.ui.impression.NetworkMonitor
import designsystem.AgeGroup
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionHolderFactory
import teaser.tracking.ScrollStateManager
import ui.highlights.adapter.LoopingStageAdapter

/**
 * Holders cast each bound item to T without a check, so only items of that type should reach this
 * delegate.
 */
abstract class ComposeItemDelegate<T : Any>(layoutResourceId: Int, initialIndex: Int?, scrollState: ScrollStateManager, recycledViewPool: RecyclerView.RecycledViewPool) :
    SectionHolderFactory(layoutResourceId) {

    protected val prefetchCount: Int = 3

    private val initialIndex = initialIndex
    private val scrollState = scrollState
    private val recycledViewPool = recycledViewPool

    // Shared by all view holders of this delegate; replaced whenever a holder's lifecycle pauses.
    private var currentState: NetworkMonitor = ImpressionState()

    @Composable
    abstract fun renderItem(item: T, adapterPosition: Int)

    /**
     * The theme wrapper makes the row's views resolve attributes from AppTheme whatever the
     * container's theme is. attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun inflateView(container: ViewGroup, layoutResourceId: Int): View {
        val themedContext = ContextThemeWrapper(container.context, AppTheme.themeResId)
        val layoutInflater = LayoutInflater.from(themedContext)
        return layoutInflater.inflate(layoutResourceId, container, false)
    }

    override fun createSectionViewHolder(itemView: View): ComposeViewHolder {
        return ComposeViewHolder(itemView, scrollState, recycledViewPool)
    }

    /**
     * The result becomes the row's content description on every bindItem, and null leaves the row
     * with none.
     */
    abstract fun describeItem(item: T): String?

    inner class ComposeViewHolder(itemView: View, scrollStateManager: ScrollStateManager, recycledViewPool: RecyclerView.RecycledViewPool) :
        NestedScrollViewHolder(itemView, scrollStateManager, recycledViewPool) {

        private val rootView = itemView
        // Each holder owns its own inner list, snap helper and adapter, and returns them through
        // the overrides below.
        private val recyclerView = RecyclerView(itemView.context)
        private val snapHelper = PagerSnapHelper()
        private val adapter = LoopingStageAdapter(itemView.context.applicationContext)

        // This is looked up on every access, so the inflated layout must contain a ComposeView
        // with this id.
        private val composeView: ComposeView
            get() = rootView.findViewById(ViewIds.composeView)

        private fun bindContent(item: T) {
            composeView.setContent {
                MediathekTheme(AgeGroup.ofAge(initialIndex)) {
                    // This is seeded once per composition from the shared state. A replacement
                    // made by another holder's pause does not reach this composition until its own
                    // pause handler runs.
                    val jeiStateOwner = remember { mutableStateOf(currentState) }
                    LifecycleEventEffect(event = Lifecycle.Event.ON_PAUSE) {
                        currentState = ImpressionState()
                        jeiStateOwner.value = currentState
                    }
                    // Because the provided value comes from this mutable state, a pause recomposes
                    // renderItem with the fresh ImpressionState.
                    CompositionLocalProvider(LocalImpressionState provides jeiStateOwner.value) {
                        renderItem(item, absoluteAdapterPosition)
                    }
                }
            }
        }

        override fun getAdapter(): RecyclerView.Adapter<*> = adapter

        override fun getRecyclerView(): RecyclerView = recyclerView

        override fun getSnapHelper(): SnapHelper = snapHelper

        // Only the composition content is reset, while the strategy, view-model owner and
        // description keep their values from the last bindItem.
        override fun refreshItem(item: Any) {
            @Suppress("UNCHECKED_CAST")
            bindContent(item as T)
        }

        override fun bindItem(item: Any) {
            super.bindItem(item)
            @Suppress("UNCHECKED_CAST")
            item as T
            // This is set before bindContent, so the composition that setContent creates is
            // disposed when the view leaves the window.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            composeView.setViewTreeViewModelStoreOwner(recyclerView.findViewTreeViewModelStoreOwner())
            bindContent(item)
            itemView.contentDescription = describeItem(item)
        }
    }
}
