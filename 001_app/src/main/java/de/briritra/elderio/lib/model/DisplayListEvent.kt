package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
bottom sheet event.
 */
@Serializable
@SerialName("BottomSheet.displayList")
data class DisplayListEvent(
    val data: DisplayList
)
