package app.main

import app.auth2.AuthProvider
import app.navigation2.AppNavigator
import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/**
 * The activity's shared view model: the screens and their list adapters navigate through it, ask
 * whether a user is signed in, and show or hide the profile highlighting while the lists scroll.
 */
@HiltViewModel
class VideoDetailViewModel @Inject constructor(
    val appNavigator: AppNavigator,
    private val authProvider: AuthProvider,
) : BaseViewModel() {

    private val highlighting = MutableStateFlow(false)

    /** True while the profile button is to be highlighted (lists scrolled up). */
    val highlightingState: StateFlow<Boolean> = highlighting.asStateFlow()

    val isAuthenticated: Boolean
        get() = authProvider.isLoggedIn

    fun setHighlightingVisible(visible: Boolean) {
        highlighting.value = visible
    }

    fun resetProfileHighlighting() {
        highlighting.value = false
    }
}
