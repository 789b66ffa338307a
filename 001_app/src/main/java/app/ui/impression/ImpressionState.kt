package app.ui.impression

import androidx.collection.mutableScatterSetOf

/**
 * Class to keep track of impression keys that already have been used up and handled.
 */
internal class ImpressionState : NetworkMonitor {
    /**
     * Keys are matched by equals/hashCode and stay recorded for this instance's lifetime.
     */
    val consumedScrollKeys = mutableScatterSetOf<Any>()

    override fun recordImpression(key: Any) {
        consumedScrollKeys.add(key)
    }

    override fun hasImpression(key: Any): Boolean = consumedScrollKeys.contains(key)
}
