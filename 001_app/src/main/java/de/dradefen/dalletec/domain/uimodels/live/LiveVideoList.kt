/*
 * Holds LiveEvent items as a list model whose delegateId is always "Live TV".
 */
package de.dradefen.dalletec.domain.uimodels.live

import de.dradefen.dalletec.domain.uimodels.lists.ListDelegateModel

class LiveVideoList(
    list: ArrayList<LiveEvent>
) : ListDelegateModel<LiveEvent>(list) {
    override val delegateId: String
        get() = "Live TV"

}
