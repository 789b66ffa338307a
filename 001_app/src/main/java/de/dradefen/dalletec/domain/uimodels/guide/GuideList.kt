/*
 * Groups guide items under one channel and date, keyed by joining the channel and date.
 */
package de.dradefen.dalletec.domain.uimodels.guide

import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

class GuideList(val channel: String, val date: Long, val items: MutableList<GuideItem>) :
    DelegateModel {
    override val delegateId = channel + date.toString()
}
