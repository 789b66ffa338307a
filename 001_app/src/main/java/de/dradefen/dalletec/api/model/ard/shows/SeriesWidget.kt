/*
 * Groups SeriesWidgetItem entries by string key, so reaching teasers goes widget, then compilation
 * key, then item.
 */
package de.dradefen.dalletec.api.model.ard.shows

data class SeriesWidget(val compilations: Map<String, SeriesWidgetItem>)
