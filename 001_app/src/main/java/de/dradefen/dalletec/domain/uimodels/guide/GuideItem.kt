/*
 * Carries one guide entry's display data and a list key built from its id and date.
 */
package de.dradefen.dalletec.domain.uimodels.guide

import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

data class GuideItem(
    val id: String,
    val title: String,
    val category: String,
    val date: Long,
    val images: ImageMap,
    val clips: Int
) : DelegateModel {
    /**
     * Plain concatenation with no separator: id "x" with date 5 gives "x5".
     */
    override val delegateId = id + date.toString()
}
