/*
 * Pairs loaded data of any type with the page it belongs to.
 */
package de.dradefen.dalletec.data.database.page

data class PageDataEntity<out T>(
    val data: T,
    val page: PageEntity
)
