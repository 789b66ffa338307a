/*
 * Holds the Teaser list of a single compilation entry inside a SeriesWidget's compilations map.
 */
package de.dradefen.dalletec.api.model.ard.shows

import de.dradefen.dalletec.api.model.ard.widgets.Teaser

data class SeriesWidgetItem(val teasers: List<Teaser>)
