package app.button

import androidx.compose.ui.graphics.Color

/**
 * Represents the structured content of a button, defining icons and labels.
 */
sealed interface ButtonContent {
    val label: String
    val labelColor: Color

    /** Content with no icon, just a label. */
    data class NoIcon(
        override val label: String,
        override val labelColor: Color,
    ) : ButtonContent

    /** Base class for content that includes an icon. */
    abstract class IconContent : ButtonContent {
        abstract val iconId: Int
        abstract val iconSize: Int
        abstract val iconColor: Color
    }

    /** Content with a leading icon. */
    data class LeadingIcon(
        override val label: String,
        override val labelColor: Color,
        val iconId: Int,
        val iconColor: Color,
    ) : ButtonContent

    /** Content with a trailing icon. */
    data class TrailingIcon(
        override val label: String,
        override val labelColor: Color,
        val iconId: Int,
        val iconColor: Color,
    ) : ButtonContent

    /**
     * A factory to create the correct [ButtonContent] based on the button's [ActionStyle].
     */
    companion object ContentFactory {
        /**
         * An image icon goes after the label and a plain icon before it; resolveIcon mirrors this
         * with end and start padding.
         */
        fun factory(
            strategy: ActionStyle,
            label: String,
            labelColor: Color,
            iconColor: Color,
        ): ButtonContent {
            // This when is an expression with no else branch, so adding an ActionStyle subtype
            // fails to compile until it is mapped here.
            return when (strategy) {
                is ActionStyle.ImageIconConfiguration -> TrailingIcon(
                    label = label,
                    labelColor = labelColor,
                    iconId = strategy.iconId,
                    iconColor = iconColor,
                )

                is ActionStyle.IconConfiguration -> LeadingIcon(
                    label = label,
                    labelColor = labelColor,
                    iconId = strategy.iconId,
                    iconColor = iconColor,
                )

                // NoIconConfiguration is matched by equality rather than is, so it is a single
                // object; iconColor is dropped for it.
                ActionStyle.NoIconConfiguration -> NoIcon(label, labelColor)
            }
        }
    }
}
