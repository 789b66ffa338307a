/*
 * Wraps LiveChannel items in a list model whose delegateId is the fixed string "Livestreams" for
 * every instance.
 */
package de.dradefen.dalletec.domain.uimodels.live

import de.dradefen.dalletec.domain.uimodels.lists.ListDelegateModel

class LiveChannelList(
    val title: String, list:ArrayList<LiveChannel>
) : ListDelegateModel<LiveChannel>(list) {
    override val delegateId: String
        get() = "Livestreams"
}
