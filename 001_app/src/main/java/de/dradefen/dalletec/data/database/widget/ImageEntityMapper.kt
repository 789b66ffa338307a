/*
 * Turns image sets from two sources, the Images model and the GraphQL TeaserImageFragment, into
 * one map from aspect-ratio key to image source string. Both overloads write the same key names,
 * so code reading the map need not know where it came from.
 */
package de.dradefen.dalletec.data.database.widget

import de.dradefen.dalletec.api.model.ard.general.Images
import de.dalletec.api.graphql.apollo.fragment.TeaserImageFragment

class ImageEntityMapper {
    companion object {
        fun map(images: Images): Map<String, String> {
            val imagesMap = mutableMapOf<String, String>()
            // Null aspects are skipped rather than stored, so if only aspect1x1 is set the map has
            // one entry, and a set with no images gives an empty map.
            images.aspect16x7?.let { imagesMap["aspect16x7"] = it.src }
            images.aspect16x9?.let { imagesMap["aspect16x9"] = it.src }
            images.aspect1x1?.let { imagesMap["aspect1x1"] = it.src }
            images.aspect24x9?.let { imagesMap["aspect24x9"] = it.src }
            images.aspect3x4?.let { imagesMap["aspect3x4"] = it.src }
            return imagesMap
        }
        // Function to create image map using teaser fragment
        fun map(images: TeaserImageFragment): Map<String, String> {
            val imagesMap = mutableMapOf<String, String>()
            // Here the source string sits one level deeper, inside the nested
            // teaserZImageFragment.
            images.aspect24x9()?.let { imagesMap["aspect24x9"] = it.fragments().teaserZImageFragment().src() }
            images.aspect1x1()?.let { imagesMap["aspect1x1"] = it.fragments().teaserZImageFragment().src() }
            images.aspect3x4()?.let { imagesMap["aspect3x4"] = it.fragments().teaserZImageFragment().src() }
            images.aspect16x9()?.let { imagesMap["aspect16x9"] = it.fragments().teaserZImageFragment().src() }
            images.aspect16x7()?.let { imagesMap["aspect16x7"] = it.fragments().teaserZImageFragment().src() }
            return imagesMap
        }
    }
}
