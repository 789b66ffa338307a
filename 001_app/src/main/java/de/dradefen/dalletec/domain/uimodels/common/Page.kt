/*
 * Pairs a page type with typed data and a tracking map, and adds helpers that read string values
 * out of that map with defaults. getCustomVar checks a top-level tracking field first, then the
 * nested "atiCustomVars" map, then the caller's default. The create helpers build pages whose data
 * is an empty string.
 */
package de.dradefen.dalletec.domain.uimodels.common

data class Page<out T>(
    val pageType: PageType,
    val data: T,
    val tracking: Map<String, Any> = emptyMap()
) {

    fun getStringTrackingField(field: String): String {
        // With "" as the default the inner call cannot return null, so the !! holds.
        return getStringTrackingField(field, "")!!
    }

    fun getStringTrackingField(field: String, defaultValue: String?): String? {
        // Non-string and empty values count as absent, so {"title": ""} returns defaultValue.
        return (tracking[field] as? String?)?.takeIf { it.isNotEmpty() } ?: defaultValue
    }

    @Suppress("UNCHECKED_CAST")
    fun getAtiCustomVar(key: String): String {
        // Values pass through toString, so 7 becomes "7". A missing nested map or key gives "".
        return (tracking["atiCustomVars"] as Map<String, Any>?)?.get(key)?.toString() ?: ""
    }

    fun getCustomVar(key: String, defaultValue: String? = null): String? {
        // For tracking {"atiCustomVars": {"x": 7}} and key "x", the top-level lookup gives "", so
        // "7" is returned.
        return getStringTrackingField(key).takeIf { it.isNotEmpty() }
            ?: getAtiCustomVar(key).takeIf { it.isNotEmpty() }
            ?: defaultValue
    }

    companion object {
        fun create(pageType: PageType, tracking: Map<String, Any>): Page<*> {
            return Page(pageType = pageType, data = "", tracking = tracking)
        }

        fun create(pageType: PageType): Page<*> {
            return Page(pageType = pageType, data = "", tracking = emptyMap())
        }
    }

    enum class PageType {
        HIGHLIGHTS, CHANNELS, COMPILATIONS, LIVE, EPG, AZ, SERIES, SETTINGS, PLAYER, SEARCH, IMPRINT, DATAPROTECTION, EMPTY, ERROR,PROFILE,OSSLICENSES
    }
}
