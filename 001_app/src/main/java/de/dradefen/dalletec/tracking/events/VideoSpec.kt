/*
 * Defines a closed set of six singleton video specifications, each holding a width, a height, a
 * bitrate and an optional size limit taken from MediaSpecValues.
 */
package de.dradefen.dalletec.tracking.events

import media.MediaSpecValues

/**
 * Arguments are positional as width, height, bitrate, sizeLimit, unlike ImageSpec, which starts
 * with bitrate. sizeLimit defaults to null, though all six objects pass a fourth argument.
 */
sealed class VideoSpec(
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val sizeLimit: Int? = null
) {

    /**
     * Like the other objects, this one reads the MediaSpecValues entries whose number matches its
     * own name, here videoSpec01.
     */
    object VideoSpec01 : VideoSpec(
        MediaSpecValues.videoSpec01Width, MediaSpecValues.videoSpec01Height, MediaSpecValues.videoSpec01Bitrate, MediaSpecValues.videoSpec01SizeLimit
    )

    object VideoSpec02 : VideoSpec(
        MediaSpecValues.videoSpec02Width, MediaSpecValues.videoSpec02Height, MediaSpecValues.videoSpec02Bitrate, MediaSpecValues.videoSpec02SizeLimit
    )

    object VideoSpec03 : VideoSpec(
        MediaSpecValues.videoSpec03Width, MediaSpecValues.videoSpec03Height, MediaSpecValues.videoSpec03Bitrate, MediaSpecValues.videoSpec03SizeLimit
    )

    object VideoSpec04 : VideoSpec(
        MediaSpecValues.videoSpec04Width, MediaSpecValues.videoSpec04Height, MediaSpecValues.videoSpec04Bitrate, MediaSpecValues.videoSpec04SizeLimit
    )

    object VideoSpec05 : VideoSpec(
        MediaSpecValues.videoSpec05Width, MediaSpecValues.videoSpec05Height, MediaSpecValues.videoSpec05Bitrate, MediaSpecValues.videoSpec05SizeLimit
    )

    object VideoSpec06 : VideoSpec(
        MediaSpecValues.videoSpec06Width, MediaSpecValues.videoSpec06Height, MediaSpecValues.videoSpec06Bitrate, MediaSpecValues.videoSpec06SizeLimit
    )
}
