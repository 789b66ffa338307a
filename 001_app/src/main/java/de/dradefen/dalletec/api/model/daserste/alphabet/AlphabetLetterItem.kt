/*
 * Groups a list of AlphabetItem entries under a single Char letter.
 */
package de.dradefen.dalletec.api.model.daserste.alphabet

data class AlphabetLetterItem(
    val letter: Char,
    val letterData: List<AlphabetItem>
)
