/*
 * Holds the chosen search filters, defaulting to ArdChannel, every flag false and SCORE_DESC
 * sorting.
 */
package de.dradefen.dalletec.domain.uimodels.search

import app.ard.model.Channel
import sorting.SortingCriteria

data class SearchFilterModel(
    val institutionId: Channel = Channel.ArdChannel,
    val subtitle: Boolean = false,
    val audioDes: Boolean = false,
    val signLang: Boolean = false,
    val childCont: Boolean = false,
    val familyOrChildCont: Boolean = false,
    val sortingCriteria: SortingCriteria = SortingCriteria.SCORE_DESC,
) {
    /**
     * The default ArdChannel yields null instead of a name, and any other channel yields its
     * normalizedName.
     */
    fun getInstitutionIdString(): String? = if (institutionId == Channel.ArdChannel) {
        null
    } else {
        institutionId.normalizedName
    }
}
