/*
 * A list section of livestreams that is always expanded, titled "Livestreams" by default.
 */
package app.live

import app.model.content.ListModel

class TitledLivestreamSection @JvmOverloads constructor(
        list: List<*>,
        title: String = "Livestreams") : ListModel(title, true, list)
