/*
 * A ListModel section built from a title and items, always passing false.
 */
package app.model.playlist

import app.model.content.ListModel

class ItemSection(title: String, items: List<*>) : ListModel(title, false, items)
