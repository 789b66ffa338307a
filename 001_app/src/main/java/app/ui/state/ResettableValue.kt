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
class ResettableValue<T>(
    value: T,
    dismissed: Boolean = false,
    private val policy: SnapshotMutationPolicy<T> = referentialEqualityPolicy()
) {

    companion object {

        // Only the dismissed flag is saved; the value is supplied again on restore.
        fun <T> saver(value: T, policy: SnapshotMutationPolicy<T>): Saver<ResettableValue<T>, Boolean> {

            val save: SaverScope.(ResettableValue<T>) -> Boolean = { resettableValue -> resettableValue.isDismissed() }

            // The value given at restore is used, not the value the flag was saved with.
            val restore: (value: Boolean) -> ResettableValue<T> = { restored -> ResettableValue(value, restored, policy) }

            return Saver(save, restore)
        }
    }

    /**
     * Always compares by reference, whatever policy was passed; that policy only governs
     * updateValue.
     */
    private val value: MutableState<T> = mutableStateOf(value, referentialEqualityPolicy())

    private val dismissed: MutableState<Boolean> = mutableStateOf(dismissed)

    private fun readValue() = this.value.value

    private fun isDismissed() = this.dismissed.value

    /**
     * Null here means either dismissed or a null value.
     */
    val visibleValue
        get() = readValue().takeIf { !isDismissed() }

    private fun writeValue(newValue: T) {
        value.value = newValue
    }

    private fun setDismissed(newValue: Boolean) {
        this.dismissed.value = newValue
    }

    fun dismiss() = setDismissed(newValue = true)

    fun updateValue(newValue: T) {

        // Equivalent values return early and keep any dismissal. Under the default referential
        // policy, an equal but distinct object counts as new and clears it.
        if (policy.equivalent(readValue(), newValue)) return

        writeValue(newValue)

        setDismissed(newValue = false)
    }
}
