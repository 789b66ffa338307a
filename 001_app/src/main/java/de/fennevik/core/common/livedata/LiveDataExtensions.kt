/*
 * Fragment helpers that observe LiveData with the fragment's view lifecycle owner, so observers
 * stop when the view is destroyed; overloads accept RxObserver and IdlingObserver.
 */
package de.fennevik.core.common.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.fennevik.core.common.idlingresource.IdlingObserver

fun <T> LiveData<T>.observeInFragment(fragment: Fragment, observer: Observer<T>) {
    // Throws IllegalStateException if the fragment has no view yet.
    observe(fragment.viewLifecycleOwner, observer)
}

fun <T> RxLiveData<T>.observeInFragment(fragment: Fragment, observer: RxObserver<T>) {
    observe(fragment.viewLifecycleOwner, observer)
}

fun <T> RxLiveData<T>.observeInFragment(fragment: Fragment, observer: IdlingObserver<T>) {
    observe(fragment.viewLifecycleOwner, observer)
}
