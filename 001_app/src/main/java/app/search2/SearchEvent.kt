/*
 * Events the search screen can send: a teaser click with its list position, a long click with the
 * teaser alone, and separate retries for recommendations and the A–Z list.
 */
package app.search2

import app.model.content.TeaserTrackingBase

sealed interface SearchEvent
{
    data class OnTeaserClick(val index: Int, val model: TeaserTrackingBase): SearchEvent
    data class OnTeaserLongClick(val model: TeaserTrackingBase): SearchEvent
    data object OnRetryRecos: SearchEvent
    {
        override fun toString(): String = "OnRetryRecos"
    }

    data object OnRetryAZ: SearchEvent
    {
        override fun toString(): String = "OnRetryAZ"
    }
}
