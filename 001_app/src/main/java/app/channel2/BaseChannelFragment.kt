package app.channel2

import app.player.BasePageFragment
import app.player.ChildDestinationConsumer
import app.player.PlaybackObserver

/**
 * Base of the live channel page: a page that follows the playback ticks and can leave its error
 * state. Its view is the child layout, into which the page inflates its own content.
 */
abstract class BaseChannelFragment : BasePageFragment(), PlaybackObserver, ChildDestinationConsumer {
    override val layoutId: Int
        get() = childLayoutId

    abstract fun showErrorState()
}
