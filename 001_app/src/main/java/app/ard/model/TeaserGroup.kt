/*
 * A ListModel holding a title, expanded flag and tracking teasers.
 */
package app.ard.model

import app.model.content.ListModel
import app.model.content.TeaserTrackingBase

class TeaserGroup(title: String, expanded: Boolean, items: List<TeaserTrackingBase>) :
    ListModel(title, expanded, items)
