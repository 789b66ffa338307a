/*
 * Fragment base with a snackbar helper that does nothing while hidden, and an overridable name
 * defaulting to empty.
 */
package de.dradefen.dalletec.core.base

import com.google.android.material.snackbar.Snackbar
import de.fennevik.core.common.BaseFragment

abstract class BaseARDFragment : BaseFragment() {

    fun showSnackBar(text: String, duration: Int) {
        if (isVisible) {
           Snackbar.make(view!!, text, duration).show()
        }
    }
    open val name: String get() = ""
}
