/*
 * Groups live events under a title, which also serves as the delegateId. toMutableList copies the
 * list it is given.
 */
package de.dradefen.dalletec.domain.uimodels.live

import de.dradefen.dalletec.domain.uimodels.lists.ListDelegateModel

class LiveEventList(
    val title: String, list: List<LiveEvent>
) : ListDelegateModel<LiveEvent>(list.toMutableList()) {

    override val delegateId: String = title

}
