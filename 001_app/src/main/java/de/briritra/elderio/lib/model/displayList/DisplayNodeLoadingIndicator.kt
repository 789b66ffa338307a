package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A loading indicator.
 */
@Serializable
@SerialName("loadingIndicator")
data class DisplayNodeLoadingIndicator(
    override val id: String,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
) : DisplayNodeInteractive()
