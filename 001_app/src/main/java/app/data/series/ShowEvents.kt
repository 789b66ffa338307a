package app.data.series

/** ShowRepository's event: the show became a favourite. */
data class EventTracker(val showId: String)

/** ShowRepository's event: the show is no longer a favourite. */
data class ButtonLabel(val showId: String)
