/*
 * Reports each activity's creation and destruction to ARDTheme and closes the soft keyboard
 * whenever the activity pauses.
 */
package de.dradefen.dalletec.core.base

import android.app.Activity
import android.os.Bundle
import de.fennevik.core.common.BaseActivity
import de.fennevik.core.extensions.closeKeyboard
import de.dradefen.dalletec.core.views.ARDTheme

/**
 * Base activity for all activities in this app
 * Add common stuff here.
 */
open class BaseARDActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARDTheme.onActivityCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ARDTheme.onActivityDestroy(this as Activity)
    }

    /**
     * Runs after super.onPause, so a subclass overriding onPause must call super to keep the
     * keyboard closing.
     */
    override fun onPause() {
        super.onPause()
        closeKeyboard()
    }
}
