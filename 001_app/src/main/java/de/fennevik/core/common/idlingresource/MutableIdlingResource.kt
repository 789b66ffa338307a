/*
 * Espresso idling resource whose idle flag is set from outside.
 */
package de.fennevik.core.common.idlingresource

import androidx.test.espresso.IdlingResource

interface MutableIdlingResource : IdlingResource {

    fun setIdle(isIdle: Boolean)

}
