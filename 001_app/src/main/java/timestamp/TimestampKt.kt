@file:JvmName("TimestampKt")

package timestamp

import com.google.firebase.Timestamp
import java.util.Date

/** A Firestore timestamp for a time in epoch milliseconds. */
fun toTimestamp(epochMs: Long): Timestamp = Timestamp(Date(epochMs))
