/*
 * Defines a closed set of singleton image specifications, each holding a bitrate, a size limit, a
 * height and an optional width taken from MediaSpecValues. Callers pick one object and read its
 * properties. Nothing here computes or checks those values.
 */
package de.dradefen.dalletec.tracking.events

import media.MediaSpecValues

/**
 * Constructor arguments are positional in the order bitrate, sizeLimit, height, width. VideoSpec
 * starts with width instead, so a call copied between the two would silently swap values of the
 * same Int type. Because the class is sealed, a when over ImageSpec can be exhaustive without an
 * else branch, and adding a subtype makes such expressions fail to compile until they handle it.
 */
sealed class ImageSpec(
    val bitrate: Int,
    val sizeLimit: Int,
    val height: Int,
    val width: Int? = null
) {
    /**
     * Each subtype is an object, so there is exactly one instance per spec and equality between
     * specs is identity.
     */
    object ErrorPage : ImageSpec(
        MediaSpecValues.imageSpec01Bitrate, MediaSpecValues.imageSpec01SizeLimit, MediaSpecValues.imageSpec01Height, MediaSpecValues.imageSpec01Width
    )

    object Settings : ImageSpec(
        MediaSpecValues.imageSpec02Bitrate, MediaSpecValues.imageSpec02SizeLimit, MediaSpecValues.imageSpec02Height, MediaSpecValues.imageSpec02Width
    )

    /**
     * Only three arguments are passed here, so width stays null for Login.
     */
    object Login : ImageSpec(
        MediaSpecValues.imageSpec03Bitrate, MediaSpecValues.imageSpec03SizeLimit, MediaSpecValues.imageSpec03Height
    )

    object Licenses : ImageSpec(
        MediaSpecValues.imageSpec04Bitrate, MediaSpecValues.imageSpec04SizeLimit, MediaSpecValues.imageSpec04Height, MediaSpecValues.imageSpec04Width
    )

    object HelpLink : ImageSpec(
        MediaSpecValues.imageSpec05Bitrate, MediaSpecValues.imageSpec05SizeLimit, MediaSpecValues.imageSpec05Height, MediaSpecValues.imageSpec05Width
    )

    /**
     * Like Login, this spec passes no width, so its width is null.
     */
    object InfoExitChildSection : ImageSpec(
        MediaSpecValues.imageSpec06Bitrate, MediaSpecValues.imageSpec06SizeLimit, MediaSpecValues.imageSpec06Height
    )

    /**
     * As with every object here, the number in its MediaSpecValues names matches its position in
     * this list: ImageSpec07 is the seventh object and reads the imageSpec07 values.
     */
    object ImageSpec07 : ImageSpec(
        MediaSpecValues.imageSpec07Bitrate, MediaSpecValues.imageSpec07SizeLimit, MediaSpecValues.imageSpec07Height, MediaSpecValues.imageSpec07Width
    )

    object Help : ImageSpec(
        MediaSpecValues.imageSpec08Bitrate, MediaSpecValues.imageSpec08SizeLimit, MediaSpecValues.imageSpec08Height, MediaSpecValues.imageSpec08Width
    )

    object FirstTab : ImageSpec(
        MediaSpecValues.imageSpec09Bitrate, MediaSpecValues.imageSpec09SizeLimit, MediaSpecValues.imageSpec09Height, MediaSpecValues.imageSpec09Width
    )

    /**
     * Profile passes no width, so its width is null.
     */
    object Profile : ImageSpec(
        MediaSpecValues.imageSpec10Bitrate, MediaSpecValues.imageSpec10SizeLimit, MediaSpecValues.imageSpec10Height
    )

    object SecondTab : ImageSpec(
        MediaSpecValues.imageSpec11Bitrate, MediaSpecValues.imageSpec11SizeLimit, MediaSpecValues.imageSpec11Height, MediaSpecValues.imageSpec11Width
    )

    object ThirdTab : ImageSpec(
        MediaSpecValues.imageSpec12Bitrate, MediaSpecValues.imageSpec12SizeLimit, MediaSpecValues.imageSpec12Height, MediaSpecValues.imageSpec12Width
    )

    object FourthTab : ImageSpec(
        MediaSpecValues.imageSpec13Bitrate, MediaSpecValues.imageSpec13SizeLimit, MediaSpecValues.imageSpec13Height, MediaSpecValues.imageSpec13Width
    )

    /**
     * ProfileSwitch passes no width, so its width is null.
     */
    object ProfileSwitch : ImageSpec(
        MediaSpecValues.imageSpec14Bitrate, MediaSpecValues.imageSpec14SizeLimit, MediaSpecValues.imageSpec14Height
    )

    object FifthTab : ImageSpec(
        MediaSpecValues.imageSpec15Bitrate, MediaSpecValues.imageSpec15SizeLimit, MediaSpecValues.imageSpec15Height, MediaSpecValues.imageSpec15Width
    )

    object Initial : ImageSpec(
        MediaSpecValues.imageSpec16Bitrate, MediaSpecValues.imageSpec16SizeLimit, MediaSpecValues.imageSpec16Height, MediaSpecValues.imageSpec16Width
    )

    /**
     * Pin passes no width, so its width is null.
     */
    object Pin : ImageSpec(
        MediaSpecValues.imageSpec17Bitrate, MediaSpecValues.imageSpec17SizeLimit, MediaSpecValues.imageSpec17Height
    )

    object Results : ImageSpec(
        MediaSpecValues.imageSpec18Bitrate, MediaSpecValues.imageSpec18SizeLimit, MediaSpecValues.imageSpec18Height, MediaSpecValues.imageSpec18Width
    )

    object DataProtection : ImageSpec(
        MediaSpecValues.imageSpec19Bitrate, MediaSpecValues.imageSpec19SizeLimit, MediaSpecValues.imageSpec19Height, MediaSpecValues.imageSpec19Width
    )

    object Imprint : ImageSpec(
        MediaSpecValues.imageSpec20Bitrate, MediaSpecValues.imageSpec20SizeLimit, MediaSpecValues.imageSpec20Height, MediaSpecValues.imageSpec20Width
    )

    /**
     * Last object in the list; it reads the imageSpec21 group, the highest number used here.
     */
    object TermsOfUse : ImageSpec(
        MediaSpecValues.imageSpec21Bitrate, MediaSpecValues.imageSpec21SizeLimit, MediaSpecValues.imageSpec21Height, MediaSpecValues.imageSpec21Width
    )
}
