/*
 * Idling resource that starts busy and holds one flag set by setIdle; Espresso's registered
 * callback hears only busy-to-idle changes.
 */
package de.fennevik.core.common.idlingresource

import androidx.annotation.MainThread
import androidx.test.espresso.IdlingResource

class SimpleIdlingResource(private val resourceName: String) : MutableIdlingResource {

    private var isIdle = false
    private var callback: IdlingResource.ResourceCallback? = null

    override fun getName(): String =
        resourceName

    override fun isIdleNow(): Boolean =
        isIdle


    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback?) {
        callback = resourceCallback
    }

    @MainThread
    override fun setIdle(isIdle: Boolean) {
        if (!isIdle && this.isIdle) {
            this.isIdle = isIdle
        }
        // Repeated true calls do nothing, so the sequence false, true, true invokes the callback
        // once.
        if (isIdle && !this.isIdle) {
            this.isIdle = isIdle
            callback?.onTransitionToIdle()
        }
    }

}
