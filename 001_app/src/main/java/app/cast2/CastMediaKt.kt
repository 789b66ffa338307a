package app.cast2

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient

fun MediaInfo.hasTextTrack(): Boolean {
    return mediaTracks?.find { it.type == MediaTrack.TYPE_TEXT } != null
}

/**
 * Returns the first text track; null when there are no tracks or none match.
 */
fun MediaInfo.findTextTrack(): MediaTrack? {
    return mediaTracks?.find { it.type == MediaTrack.TYPE_TEXT }
}

fun RemoteMediaClient.isLiveStream(): Boolean {
    return currentItem?.media?.streamType == MediaInfo.STREAM_TYPE_LIVE
}
