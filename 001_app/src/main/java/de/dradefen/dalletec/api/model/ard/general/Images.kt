/*
 * Keeps at most one Image per aspect ratio, each missing by default.
 */
package de.dradefen.dalletec.api.model.ard.general

data class Images(
	val aspect24x9: Image? = null,
	val aspect16x9: Image? = null,
	val aspect16x7: Image? = null,
	val aspect3x4: Image? = null,
	val aspect1x1: Image? = null
) {
	companion object {
		/**
		 * Stage, on-demand and video all map to the same aspect16x9 slot.
		 */
		const val TYPE_POSTER = "aspect3x4"
		const val TYPE_STAGE = "aspect16x9"
		const val TYPE_ON_DEMAND = "aspect16x9"
		const val TYPE_VIDEO = "aspect16x9"
	}
}
