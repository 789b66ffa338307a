package defaults

import app.theme5.ScreenSize

/** The sizes of the top app bar's profile button and image. */
object AppBarDefaults {
    val iconSize = ScreenSize.ExtraExtraLarge

    val imageSize = ScreenSize.Large
}
