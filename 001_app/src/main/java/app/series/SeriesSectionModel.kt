/*
 * Titled list of SeriesModel items, passing title, expanded and list on to ListModel.
 */
package app.series

import app.model.content.ListModel

class SeriesSectionModel(
        title: String,
        list: List<SeriesModel>,
        expanded: Boolean,
        private val maxItems: Int ?= null)
    : ListModel(title, expanded, list)
