/*
 * Turns a category API result into entities and keeps the result's order in each entity's position
 * field.
 */
package de.dradefen.dalletec.data.database.category

import de.dradefen.dalletec.api.model.daserste.category.CategoryResult
import de.dradefen.dalletec.api.model.daserste.common.TeaserImage

class CategoryEntityMapper {
    companion object {
        fun map(categoryResult: CategoryResult): List<CategoryEntity> {
            val categories = mutableListOf<CategoryEntity>()
            // Post-increment gives the first category position 0, the second 1 and so on, matching
            // the ORDER BY position reads.
            var position = 0
            categoryResult.result.forEach { category ->
                val teaserImages = category.teaserImages
                // The category key becomes the entity id and the headline becomes its name.
                categories.add(
                    CategoryEntity(
                        category.key,
                        category.headline,
                        TeaserImage.getImage(
                            "varxl",
                            "varl",
                            teaserImages
                        ), position++
                    )
                )
            }

            return categories
        }
    }
}
