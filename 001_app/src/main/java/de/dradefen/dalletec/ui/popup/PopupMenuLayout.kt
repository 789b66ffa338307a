/*
 * A LinearLayout that passes configuration changes to one optional listener after the normal
 * handling. PopupMenu uses this to close its popup when the configuration changes.
 */
package de.dradefen.dalletec.ui.popup

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.LinearLayout

class PopupMenuLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var configurationListener: ConfigurationChangeListener? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationListener?.onConfigurationChanged()
    }

    /**
     * Setting a listener replaces any previous one.
     */
    fun setOnConfigurationChangeListener(listener: ConfigurationChangeListener) {
        configurationListener = listener
    }

    fun interface ConfigurationChangeListener {
        fun onConfigurationChanged()
    }
}
