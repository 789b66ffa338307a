/*
 * A trackable teaser whose tracking label is the letter itself.
 */
package alphabet

import app.model.content.TeaserTrackingBase

data class AlphabetLetter(val letter: String) : TeaserTrackingBase() {
    override fun getTrackingLabel() = letter
}
