/*
 * Connects a ProcessController to the whole app process. Once registered, it starts the controller
 * when the app comes to the foreground and stops it when the app goes to the background.
 */
package de.dradefen.dalletec.tracking.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

class ProcessLifecycleObserver(private val controller: ProcessController) :
    LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        controller.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        controller.start()
    }

    companion object {
        /**
         * Call this once, because each call adds one more observer for the same process lifecycle.
         */
        fun register(controller: ProcessController) {
            val owner = ProcessLifecycleOwner.get()
            owner.lifecycle.addObserver(ProcessLifecycleObserver(controller))
        }
    }

}
