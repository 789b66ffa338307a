/*
 * A list section of livestreams, titled "Livestreams" and expanded by default.
 */
package app.live

import app.model.content.ListModel

class LivestreamSection @JvmOverloads constructor(
        list: List<*>,
        title: String = "Livestreams",
        expanded: Boolean = true) : ListModel(title, expanded, list)
