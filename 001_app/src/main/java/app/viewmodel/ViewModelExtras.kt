package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory as ViewModelFactory

// Stores the callback under the creation callback key; it receives the view model factory and returns the view model.
fun MutableCreationExtras.setCreationCallback(callback: (Any) -> ViewModel): CreationExtras {
    // The wrapper takes the factory as Any and hands it to the callback unchanged.
    this[ViewModelFactory.CREATION_CALLBACK_KEY] = { factory: Any -> callback(factory) }
    // Returns the same receiver it changed, not a copy.
    return this
}

// Copies the extras and adds the creation callback to the copy.
@Suppress("unused")
fun CreationExtras.copyWithCreationCallback(callback: (Any) -> ViewModel): CreationExtras {
    // The original extras stay unchanged; only the new copy holds the callback.
    return MutableCreationExtras(this).setCreationCallback(callback)
}
