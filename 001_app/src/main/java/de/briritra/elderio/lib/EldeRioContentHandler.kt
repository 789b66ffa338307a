package de.briritra.elderio.lib

/** Receives what the user picks inside the player's own content, e.g. a recommendation. */
fun interface EldeRioContentHandler {
    fun onRecommendationSelected(index: Int, id: String, autoplay: Boolean, recommendationPayload: String)
}
