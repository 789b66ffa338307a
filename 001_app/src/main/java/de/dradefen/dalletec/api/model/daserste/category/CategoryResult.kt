/*
 * Wraps a category list that defaults to empty when none is passed.
 */
package de.dradefen.dalletec.api.model.daserste.category

data class CategoryResult(
    val result: List<Category> = mutableListOf()
)
