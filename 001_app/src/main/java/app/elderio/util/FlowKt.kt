package app.elderio.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits each value and then waits for the given duration before taking the next one.
fun <Type> Flow<Type>.debounce(delayDuration: Long): Flow<Type> {
    val source = this
    return flow {
        source.collect {
            emit(it)
            // No value is dropped. The wait suspends collection, so values are delayed, not
            // skipped.
            delay(delayDuration)
        }
    }
}
