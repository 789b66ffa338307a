package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Holds a value that can be dismissed; setting a value that is not equivalent
 * to the current one clears the dismissal again.
 */
internal class ResettableValue(
    value: Any?,
    dismissed: Boolean = false,
    private val policy: SnapshotMutationPolicy<Any?> = referentialEqualityPolicy()
) {

    companion object {

        // Only the dismissed flag is saved; the value is supplied again on restore.
        fun saver(value: Any?, policy: SnapshotMutationPolicy<Any?>): Saver<ResettableValue, Boolean> {

            val save: SaverScope.(ResettableValue) -> Boolean = { resettableValue -> resettableValue.isDismissed() }

            // The value given at restore is used, not the value the flag was saved with.
            val restore: (value: Boolean) -> ResettableValue = { restored -> ResettableValue(value, restored, policy) }

            return Saver(save, restore)
        }
    }

    /**
     * Always compares by reference, whatever policy was passed; that policy only governs
     * updateValue.
     */
    private val value: MutableState<Any?> = mutableStateOf(value, referentialEqualityPolicy())

    private val dismissed: MutableState<Boolean> = mutableStateOf(dismissed)

    private fun readValue() = this.value.value

    private fun isDismissed() = this.dismissed.value

    /**
     * Null here means either dismissed or a null value.
     */
    val visibleValue
        get() = readValue().takeIf { !isDismissed() }

    private fun writeValue(newValue: Any?) {
        value.value = newValue
    }

    private fun setDismissed(newValue: Boolean) {
        this.dismissed.value = newValue
    }

    fun dismiss() = setDismissed(newValue = true)

    fun updateValue(newValue: Any?) {

        // Equivalent values return early and keep any dismissal. Under the default referential
        // policy, an equal but distinct object counts as new and clears it.
        if (policy.equivalent(readValue(), newValue)) return

        writeValue(newValue)

        setDismissed(newValue = false)
    }
}
