package app.button

import androidx.annotation.DrawableRes

/** How a button shows its icon: none, a leading icon, or a trailing image icon. */
sealed interface ActionStyle {
    data object NoIconConfiguration : ActionStyle

    data class IconConfiguration(@DrawableRes val iconId: Int) : ActionStyle

    data class ImageIconConfiguration(@DrawableRes val iconId: Int) : ActionStyle

    /** The other names that screens use for the same styles. */
    companion object {
        val FlatNoIcon: ActionStyle get() = NoIconConfiguration

        fun IconContent(@DrawableRes icon: Int): ActionStyle = IconConfiguration(icon)
    }
}
