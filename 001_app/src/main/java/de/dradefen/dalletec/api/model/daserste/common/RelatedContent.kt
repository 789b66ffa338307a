/*
 * Groups titled, typed Entry items; every property has an empty default.
 */
package de.dradefen.dalletec.api.model.daserste.common

data class RelatedContent(
        var type: String = "",
        var entries: List<Entry> = listOf(),
        var title: String = ""
)
