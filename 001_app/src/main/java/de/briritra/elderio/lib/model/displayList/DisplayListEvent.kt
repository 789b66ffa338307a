/*
 * Wraps a DisplayList as a serializable event with the serial name "BottomSheet.displayList".
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BottomSheet.displayList")
internal data class DisplayListEvent(val data: DisplayList)
