/*
 * Wraps the Fragment's view lifecycle owner in the ViewLifecycleOwner value class.
 */
package player

import androidx.fragment.app.Fragment

fun Fragment.getViewLifecycleOwnerBoxed(): ViewLifecycleOwner = ViewLifecycleOwner(viewLifecycleOwner)
