/*
 * Turns one alphabet letter group from the API into series models, one per entry, each tagged with
 * the group's letter in upper case. Every model gets only a 16:9 image picked by ImageMapper, and
 * its synopsis is left empty.
 */
package de.dradefen.dalletec.domain.mappers

import de.dradefen.dalletec.api.model.daserste.alphabet.AlphabetItem
import de.dradefen.dalletec.api.model.daserste.alphabet.AlphabetLetterItem
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel

class AlphabetMapper {
    companion object {
        fun toSeries(item: AlphabetLetterItem): List<SeriesModel> {
            return mutableListOf<SeriesModel>().apply {
                // Entries keep their order, and the letter is upper-cased once per entry: a group
                // letter 'a' tags every model with "A".
                item.letterData.forEach { alphabetItem ->
                    add(mapSeries(alphabetItem, item.letter.uppercaseChar().toString()))
                }
            }
        }

        fun mapSeries(item: AlphabetItem, letter: String): SeriesModel {
            return SeriesModel(
                id = item.serial,
                images = ImageMapper.getSeriesImageMap(item.imageUrls),
                name = item.headline,
                synopsis = "",
                letter = letter
            )
        }
    }
}
