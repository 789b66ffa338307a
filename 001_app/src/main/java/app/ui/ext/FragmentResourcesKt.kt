/*
 * Fragment versions of the resource helpers, each reached through requireContext, so calling them
 * while the fragment is detached throws IllegalStateException.
 */
package app.ui.ext

import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

fun Fragment.getDimensionOffset(@DimenRes dimenRes: Int) = requireContext().getDimensionOffset(dimenRes)

fun Fragment.isTablet() = requireContext().isTablet()

fun Fragment.isNotPhone() = !isPhone()

fun Fragment.isTabletOnly() = !isPhone() && isTablet()

fun Fragment.isPhone() = requireContext().isPhone()
