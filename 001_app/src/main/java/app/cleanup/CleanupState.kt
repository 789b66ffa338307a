package app.cleanup

/**
 * When the daily data cleanup last finished; cancelling the scheduled work resets it.
 */
object CleanupState {
    @Volatile
    var lastCleanupTime: Long? = null

    fun reset() {
        lastCleanupTime = null
    }
}
