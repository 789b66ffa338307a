/*
 * Describes a teaser image and its variants, and looks up variant URLs by type. The instance
 * getImage scans variantes in list order. The companion lookups walk a list of images, delegate to
 * it, and return the first non-empty URL, or an empty string when nothing matches.
 */
package de.dradefen.dalletec.api.model.daserste.common

data class TeaserImage(
    var id: String,
    var externalId: String,
    var alttext: String,
    var caption: String,
    var variantes: List<Variante>
) {
    companion object {
        const val TYPE_VAR_XL = "varxl"
        const val TYPE_VAR_L = "varl"
        const val TYPE_VAR_M = "varm"
        const val TYPE_VAR_S = "vars"
        const val TYPE_VAR_XS = "varxs"
        const val TYPE_VAR_POD_L = "varpodl"
        const val TYPE_VAR_POD_M = "varpodm"

        const val TYPE_STAGE_2BG_1424 = "stage2bg1424"
        const val TYPE_STAGE_2BG_996 = "stage2bg996"
        const val TYPE_STAGE_2BG_754 = "stage2bg754"

        const val TYPE_POSTER = "hochkant1080"

        /**
         * Ignores type entirely: returns the first non-empty URL across all images and their
         * variants, in list order.
         */
        fun getFirstImage(images: List<TeaserImage>): String {
            images.forEach { image ->
                image.variantes.forEach {
                    if (it.url.isNotEmpty())
                        return it.url
                }
            }
            return ""
        }

        fun getImage(type: String, images: List<TeaserImage>): String {
            images.forEach { image ->
                val result = image.getImage(type)
                if (result.isNotEmpty()) {
                    return result
                }
            }

            return ""
        }

        /**
         * An empty preferred result triggers a second full pass with fallbackType; if both are
         * empty, the result is empty.
         */
        fun getImage(preferredType: String, fallbackType: String, images: List<TeaserImage>): String {
            getImage(preferredType, images).let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
            return getImage(fallbackType, images)
        }
    }

    /**
     * Variants with an empty URL are skipped, so a later variant of the same type can still match.
     */
    fun getImage(type: String): String {
        variantes.forEach {
            // a request for the large podcast image also accepts the medium one
            if ((it.type == type) || (type == TYPE_VAR_POD_L && it.type == TYPE_VAR_POD_M)) {
                if (it.url.isNotEmpty()) {
                    return it.url
                }
            }
        }
        return ""
    }

}
