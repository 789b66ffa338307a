/*
 * Picks the view lifecycle owner when a view exists, else the fragment.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun Fragment.viewLifecycleOwnerOrSelf(): LifecycleOwner =
    if (view == null) this else viewLifecycleOwner
