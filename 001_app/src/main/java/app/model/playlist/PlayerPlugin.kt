package app.model.playlist

import app.json.toJsonPrimitive
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

data class PlayerPlugin(
    val name: String,
    val pluginData: JsonObject
) {
    /**
     * The map helpers return new maps and leave the receiver unchanged. A "jumpmarks@all" or
     * "recommendation@all" value must be a JSON object or absent. Any other element type makes the
     * cast throw.
     */
    companion object PluginFactory {
        // Plugins used by tracking tools
        private val trackingPluginNames = listOf("trackingAti@all")

        /**
         * Returns a new Map with the tracking plugins removed.
         */
        fun Map<String, JsonObject>.removeTrackingPlugins(): Map<String, JsonObject> {
            // Drops only keys that exactly match a tracking plugin name, so "trackingAti@all" is
            // removed and other keys are kept.
            return this.filterKeys { !trackingPluginNames.contains(it) }
        }

        /**
         * A null selectedId is passed through toJsonPrimitive. Variants are serialized in list
         * order.
         */
        fun createVariantSelector(menuTitle: String, variantTitle: String, selectedId: String?, variants: List<ContentItem>): PlayerPlugin {
            return PlayerPlugin("variant-selector@all", JsonObject(
                mapOf(
                    "menuTitle" to menuTitle.toJsonPrimitive(),
                    "variantTitle" to variantTitle.toJsonPrimitive(),
                    "selectedId" to selectedId.toJsonPrimitive(),
                    "variants" to JsonArray(variants.map { it.toJson() })
                )
            ))
        }

        /**
         * Returns the plugin data with publishEPGInfos always set to true.
         * If there's no jumpmarks@all plugin nothing will happen.
         */
        fun Map<String, JsonObject>.addGarvifenDefaults(): Map<String, JsonObject> =
            this["jumpmarks@all"]?.let { jumpmarks ->
                jumpmarks.plus("publishEPGInfos" to true.toJsonPrimitive())
                    .plus("refreshSeconds" to 10.toJsonPrimitive())
                    .let { "jumpmarks@all" to JsonObject(it) }.let { plus(it) }
            } ?: this

        /**
         * Returns the plugin data with an empty url string.
         * If there's no recommendation@all plugin nothing will happen.
         */
        fun Map<String, JsonObject>.addRecommendationDefaults(): Map<String, JsonObject> =
            this["recommendation@all"]?.let { recommendation ->
                recommendation.plus("url" to "".toJsonPrimitive())
                    .plus("timerSeconds" to 10.toJsonPrimitive())
                    .let { "recommendation@all" to JsonObject(it) }.let { plus(it) }
            } ?: this
    }
}
