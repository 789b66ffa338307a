/*
 * Idling resource that always reports idle and ignores both setIdle and the transition callback,
 * so Espresso never waits on it.
 */
package de.fennevik.core.common.idlingresource

import androidx.test.espresso.IdlingResource

class NoOpIdlingResource(private val resourceName: String) : MutableIdlingResource {
    override fun isIdleNow(): Boolean =
        true

    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback?) {

    }

    override fun setIdle(isIdle: Boolean) {

    }

    override fun getName(): String =
        resourceName

}
