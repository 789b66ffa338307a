/*
 * Holds a type string and an ordered list of Row values.
 */
package de.dradefen.dalletec.api.model.daserste.common

data class DynamicTable(
    val type: String,
    val rows: List<Row>
)
