package palettes

import app.theme5.ColorToken

/** The background and content tokens of each label kind. */
object PrimaryLabelPalette {
    val background = ColorToken.ButtonPrimaryDefault
    val content = ColorToken.TextPrimaryInvert
}

object SecondaryLabelPalette {
    val background = ColorToken.Surface03
    val content = ColorToken.TextPrimary
}

object LiveLabelPalette {
    val background = ColorToken.ButtonLiveDefault
    val content = ColorToken.TextPrimaryConstant
}

object DurationLabelPalette {
    val background = ColorToken.Overlay01
    val content = ColorToken.TextPrimaryConstant
}

object RegionLabelPalette {
    val background = ColorToken.Surface02
    val content = ColorToken.TextSecondary

    /** The label's text size in sp; the region icon takes the same size. */
    const val labelTextSize = 12f
}
