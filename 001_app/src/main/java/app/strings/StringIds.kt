/*
 * Holds resource ids for title labels. The last three are plurals ids, so they go through a
 * quantity lookup such as getQuantityString, not getString.
 */
package app.strings

import de.dradefen.dalletec.R

/** Resource ids of the title and label texts. */
object StringIds {
    val subtitled = R.string.subtitled
    val audioDescription = R.string.audioDescription
    val originalVersion = R.string.originalVersion
    val signLanguage = R.string.signLanguage
    val episodeCount = R.plurals.episodeCount
    val seasonEpisode = R.plurals.seasonEpisode
    val partOfTotal = R.plurals.partOfTotal
}
