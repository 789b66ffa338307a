/*
 * Infix form of CompositeDisposable.add, written as composite addTo disposable.
 */
package app.ui.util

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

infix fun CompositeDisposable.addTo(disposable: Disposable) {
    this.add(disposable)
}
