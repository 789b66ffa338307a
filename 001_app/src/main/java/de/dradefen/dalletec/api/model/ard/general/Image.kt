/*
 * Describes one image by title, producer name and source, plus a changeable, nullable aspect
 * ratio.
 */
package de.dradefen.dalletec.api.model.ard.general

data class Image(
	val title: String,
	val producerName: String,
	val src: String,
	var aspectRatio: String?
) {
	/**
	 * These strings equal the property names of Images.
	 */
	companion object {
		const val ASPECT_RATIO_1x1 = "aspect1x1"
		const val ASPECT_RATIO_3x4 = "aspect3x4"
		const val ASPECT_RATIO_16x9 = "aspect16x9"
		const val ASPECT_RATIO_16x7 = "aspect16x7"
		const val ASPECT_RATIO_24x9 = "aspect24x9"
	}
}
