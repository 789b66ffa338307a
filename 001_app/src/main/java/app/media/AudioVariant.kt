package app.media

/** Audio variants of a video, identified by a short code. */
@Suppress("unused", "MemberVisibilityCanBePrivate")
enum class AudioVariant(val code: String) {
    /** Describes on- and off-screen actions. */
    AUDIODESCRIPTION("AD"),

    /** The original version of the video. */
    ORIGINAL_VERSION("OV"),

    /** The original version with subtitles. */
    ORIGINAL_WITH_SUBTITLE("UT"),

    /** The original version translated into sign language. */
    SIGN_LANGUAGE("DGS"),

    /** No variant; returned for unknown codes. */
    NONE("None");

    companion object {
        /**
         * Built once from the codes. Lookups are exact and case-sensitive, so "ad" does not match
         * "AD".
         */
        private val byCode: Map<String, AudioVariant> = values().associateBy { it.code }

        fun fromCode(string: String): AudioVariant {
            // Any unknown code yields NONE, just as the literal code "None" does.
            return byCode[string] ?: NONE
        }
    }
}
