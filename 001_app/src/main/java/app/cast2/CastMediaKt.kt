package app.cast2

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.i_2

fun MediaInfo.hasTextTrack(): Boolean {
    return mediaTracks?.find { it.u() == 1 } != null
}

/**
 * Returns the first track whose u() is 1; null when there are no tracks or none match.
 */
fun MediaInfo.findTextTrack(): MediaTrack? {
    return mediaTracks?.find { it.u() == 1 }
}

fun i_2.isLiveStream(): Boolean {
    return h()?.q()?.y() == MediaInfo.STREAM_TYPE_LIVE
}
