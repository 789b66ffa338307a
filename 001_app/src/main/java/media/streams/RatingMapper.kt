/*
 * Converts FSK rating codes to minimum ages, and "NONE" and unknown codes yield null.
 */
package media.streams

object RatingMapper {
    fun ratingToAge(rating: String): Int? {
        return when (rating) {
            "FSK0" -> 0
            "FSK6" -> 6
            "FSK8" -> 8
            "FSK12" -> 12
            "FSK16" -> 16
            "FSK18" -> 18
            "NONE" -> null
            else -> null
        }
    }
}
