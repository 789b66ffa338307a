package videohistory

/** A play history entry that VideoHistoryRepository removed. */
data class RemovedEvent(val videoId: String)
