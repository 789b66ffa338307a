package theme

import de.dradefen.dalletec.R

/** The theme attributes that the app's View widgets take their defaults from. */
object ThemeAttrs {
    @JvmField val defaultColorAttr = R.attr.colorAccent
    @JvmField val radioButtonStyle = R.attr.radioButtonStyle
    @JvmField val textButtonStyle = R.attr.borderlessButtonStyle
}
