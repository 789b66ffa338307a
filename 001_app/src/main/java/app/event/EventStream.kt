package app.event

import androidx.lifecycle.MutableLiveData
import livedata.ConsumableEvent

/** One-shot events for the screens: each emitted value reaches one UnconsumedEventObserver once. */
class EventStream<T> : MutableLiveData<ConsumableEvent>() {

    fun emit(value: T) {
        postValue(ConsumableEvent(value))
    }
}
