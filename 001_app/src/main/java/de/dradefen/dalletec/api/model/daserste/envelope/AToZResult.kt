/*
 * Holds the alphabet letter items of one response, defaulting to an empty list.
 */
package de.dradefen.dalletec.api.model.daserste.envelope

import de.dradefen.dalletec.api.model.daserste.alphabet.AlphabetLetterItem

data class AToZResult(
    val result: List<AlphabetLetterItem> = arrayListOf()
)
