/*
 * Orders teaser sizes by minimum duration, which Teaser.getTeaserSize uses with a strict
 * comparison. Each size also supplies layout values: column count, span and a details limit.
 */
package app.epg2

enum class TeaserSize(
    val minutes: Int
) {
    MICRO(Int.MIN_VALUE),
    MEDIUM(25),
    LARGE(55),
    FULL(80),
    TV_DETAILS(Int.MAX_VALUE),
    DETAILS(Int.MAX_VALUE),
    TABLET_CHANNEL(Int.MAX_VALUE);

    val columnCount: Int
        get() {
            if (this == TABLET_CHANNEL) {
                return 1
            }
            if (this == DETAILS) {
                return 20
            }
            else if (this >= MEDIUM) {
                return 2
            }
            return 0
        }

    val span: Int
        get() = when(this) {
            MICRO -> 1
            TABLET_CHANNEL -> 2
            DETAILS -> 5
            else -> 2
        }

    val detailsLimit: Int
        get() {
            if (this == DETAILS) {
                return 100
            }

            return 0
        }
}
