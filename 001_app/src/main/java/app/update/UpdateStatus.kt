/*
 * Maps a timestamp and two deadlines to an update status.
 */
package app.update

enum class UpdateStatus {
    UP_TO_DATE, REQUIRED_UPDATE_AVAILABLE, OPTIONAL_UPDATE_AVAILABLE;

    companion object {
        fun statusFor(timestamp: Long, optionalDeadline: Long, enforcedDeadline: Long): UpdateStatus {
            val isOptional = optionalDeadline > timestamp
            val isRequired = enforcedDeadline > timestamp
            // Required wins when both deadlines are later than the timestamp, and a deadline equal
            // to the timestamp counts as passed.
            return when {
                isRequired -> REQUIRED_UPDATE_AVAILABLE
                isOptional -> OPTIONAL_UPDATE_AVAILABLE
                else -> UP_TO_DATE
            }
        }

    }
}
