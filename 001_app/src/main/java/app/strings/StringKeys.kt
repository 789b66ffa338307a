package app.strings

import de.dradefen.dalletec.R

/** Resource ids of the relative day words. */
object StringKeys {
    val TODAY = R.string.TODAY
    val YESTERDAY = R.string.YESTERDAY
    val TOMORROW = R.string.TOMORROW
}
