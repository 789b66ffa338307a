/*
 * Wraps a cast queue item, which may be null, as a value type.
 */
package de.fennevik.rxcast

import com.google.android.gms.cast.MediaQueueItem

data class CastMedia(val mediaItem: MediaQueueItem?)
