package de.dradefen.dalletec.ui.video

import android.view.View

/**
 * One shared stateless instance. Its empty onClick consumes the tap.
 */
internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Consumes the click without any action.
    }
}
