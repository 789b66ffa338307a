package util

import io.reactivex.rxjava3.disposables.Disposable

/** Releases what a recycled list item still holds: a disposable item is disposed, anything else is left. */
object Disposer {
    fun dispose(item: Any?) {
        (item as? Disposable)?.dispose()
    }
}
