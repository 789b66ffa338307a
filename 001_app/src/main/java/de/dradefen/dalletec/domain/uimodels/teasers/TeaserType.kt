/*
 * String constants for teaser kinds, kept in a companion object so callers compare against them
 * without creating an instance.
 */
package de.dradefen.dalletec.domain.uimodels.teasers

class TeaserType {

    companion object {
        val TYPE_POSTER = "poster"
        val TYPE_ONDEMAND = "ondemand"
        val TYPE_SHOW = "show"
        val TYPE_LIVE = "live"
        val TYPE_LIVE_EVENT = "event"
        val TYPE_GUIDE = "broadcastMainClip"
        val TYPE_COMPILATION = "compilation"
    }
}
