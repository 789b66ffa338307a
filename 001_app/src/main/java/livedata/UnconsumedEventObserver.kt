package livedata

import androidx.lifecycle.Observer

class UnconsumedEventObserver(
    private val onEventUnconsumedContent: (Any) -> Unit
) : Observer<ConsumableEvent> {

    override fun onChanged(value: ConsumableEvent) {
        handleEvent(value)
    }

    /**
     * Passes the event's content on only if it has not been consumed yet.
     */
    fun handleEvent(event: ConsumableEvent) {
        // Consuming marks the event as read, so a redelivery or a second observer gets null. Null
        // content is never forwarded.
        val content = event.consume()
        if (content != null){
            onEventUnconsumedContent(content)
        }
    }
}
