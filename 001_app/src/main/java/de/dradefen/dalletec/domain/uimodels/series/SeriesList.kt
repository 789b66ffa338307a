/*
 * Groups SeriesModel items under a title, which is also used as the delegateId. toMutableList
 * copies the list it is given.
 */
package de.dradefen.dalletec.domain.uimodels.series

import de.dradefen.dalletec.domain.uimodels.lists.ListDelegateModel

class SeriesList(
    val title: String, list: List<SeriesModel>
) : ListDelegateModel<SeriesModel>(list.toMutableList()) {

    override val delegateId: String = title

}
