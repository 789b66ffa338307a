package app.ui.impression

/** The impression keys that were already recorded, shared by the impression modifiers of one screen. */
interface NetworkMonitor {
    fun recordImpression(key: Any)

    fun hasImpression(key: Any): Boolean
}
