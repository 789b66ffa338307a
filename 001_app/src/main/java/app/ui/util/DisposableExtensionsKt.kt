package app.ui.util

import app.rx.disposable.CompositeDisposable
import app.rx.disposable.Disposable

/**
 * Lets callers write `composite addTo disposable` in infix form.
 */
infix fun CompositeDisposable.addTo(disposable: Disposable) {
    this.add(disposable)
}
