package downloads

import kotlinx.serialization.Serializable

/** The downloads screen's route; the bars stay hidden on it. */
@Serializable
object DownloadsRoute
