package app.strings

import de.dradefen.dalletec.R

/** Resource ids of string arrays. */
object ArrayIds {
    val ordinals = R.array.ordinals
}
