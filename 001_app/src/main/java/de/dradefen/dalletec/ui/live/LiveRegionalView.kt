/*
 * Holds an optional regional dialog and drops it when the user cancels it. When the observed
 * lifecycle reaches ON_DESTROY, it also dismisses the dialog and drops it.
 */
package de.dradefen.dalletec.ui.live

import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LiveRegionalView : DialogInterface.OnCancelListener, LifecycleObserver {

    private var dialog: LiveRegionalDialog? = null

    override fun onCancel(dialogInterface: DialogInterface) {
        dialog = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFragmentViewDestroyed() {
        dialog?.dismiss()
        dialog = null
    }

}
