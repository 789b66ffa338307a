/*
 * Turns a channel ID and a regional station code into a combined station key for four channels.
 * Matching is exact and case-sensitive, and an unknown channel or station, including a null
 * station, gives null. Example: ("ndr", "mv") gives "ndrmvp".
 */
package app.data3

object StationCodeMapper {

    fun mapCode(channelId: String, station: String?): String? =
        when (channelId) {
            "mdr" -> when (station) {
                "sa" -> "mdrsa"
                "sn" -> "mdrs"
                "th" -> "mdrth"
                else -> null
            }

            "ndr" -> when (station) {
                "hh" -> "ndrhh"
                "mv" -> "ndrmvp"
                "ni" -> "ndrnds"
                "sh" -> "ndrsh"
                else -> null
            }

            "rbb" -> when (station) {
                "bb" -> "rbbbr"
                "be" -> "rbbbe"
                else -> null
            }

            "swr" -> when (station) {
                "rp" -> "swrrp"
                "bw" -> "swrbw"
                else -> null
            }

            else -> null
        }
}
