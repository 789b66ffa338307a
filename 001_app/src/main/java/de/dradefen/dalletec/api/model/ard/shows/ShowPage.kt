/*
 * Groups teasers into lists under string keys, plus untyped tracking values.
 */
package de.dradefen.dalletec.api.model.ard.shows

import de.dradefen.dalletec.api.model.ard.widgets.Teaser

data class ShowPage(
    val glossary: Map<String, List<Teaser>>,
    val tracking: Map<String, Any>
)
