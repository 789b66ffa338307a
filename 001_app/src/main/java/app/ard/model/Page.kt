/*
 * Describes one app screen by its PageType, title, description, images, untyped data and two
 * tracking maps. As a data class it gets value equality and copy.
 */
package app.ard.model

data class Page(
    val pageType: PageType,
    val data: Any?,
    val title: String,
    val description: String,
    val images: ImageMap?,
    val tracking: Map<*, *> = mapOf<Any, Any>(),
    val trackingPiano: Map<*, *>? = mapOf<Any, Any>(),
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false
) {

    enum class PageType {
        HIGHLIGHTS,
        DISCOVERY,
        EDITORIAL,
        CHANNELS,
        COMPILATIONS,
        LIVE,
        EPG,
        AZ,
        SERIES,
        SETTINGS,
        PLAYER,
        SEARCH,
        SEARCH_ALPHABET,
        IMPRINT,
        TERMSOFUSE,
        DATAPROTECTION,
        EMPTY,
        PROFILE,
        USER_COMMUNICATION,
        OSSLICENSES,
        DATAPROTECTION_AMS,
    }

    companion object PageFactory {
        /**
         * Builds a placeholder page of the given type. Data, title and description are empty
         * strings, images is null, and only the supplied tracking maps are kept.
         */
        fun create(pageType: PageType, tracking: Map<*, *> = mapOf<Any, Any>(), trackingPiano: Map<*, *> = mapOf<Any, Any>()): Page {
            return Page(pageType, "", "", "", null, tracking = tracking, trackingPiano = trackingPiano)
        }
    }
}
