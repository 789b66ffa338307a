package app.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import livedata.ConsumableEvent

/** One-shot events for the screens: each emitted value reaches one UnconsumedEventObserver once. */
class EventStream<T> : MutableLiveData<ConsumableEvent>() {

    fun emit(value: T) {
        // Each value gets its own main-thread set; postValue would let a later value replace an undelivered one.
        Handler(Looper.getMainLooper()).post { setValue(ConsumableEvent(value)) }
    }
}
