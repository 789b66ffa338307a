/*
 * Groups a list of Entry items under one section headline.
 */
package de.dradefen.dalletec.api.model.daserste.common

data class StartEntry(
    val sectionHeadline: String,
    val entries: List<Entry>
)
