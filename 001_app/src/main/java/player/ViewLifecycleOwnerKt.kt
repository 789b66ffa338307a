package player

import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleOwner] returned from the viewLifecycleOwner property of a Fragment.
 */
@JvmInline
value class ViewLifecycleOwner(val value: LifecycleOwner)
