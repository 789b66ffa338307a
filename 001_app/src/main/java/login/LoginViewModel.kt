package login

import androidx.lifecycle.ViewModel
import app.auth2.AuthProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/** Login state for the activity and the login screen, read from the stored session. */
@HiltViewModel
class LoginViewModel @Inject constructor(private val authProvider: AuthProvider) : ViewModel() {

    val isLoggedIn: Boolean get() = authProvider.isLoggedIn()

    val loggedInState = AtomicBoolean(authProvider.isLoggedIn())

    fun refreshLoginState() = loggedInState.set(authProvider.isLoggedIn())

    /** The login redirect reported an error (the account is gone): the stored session is dropped. */
    fun onLoginError() = clear()

    fun accessToken(): String? = authProvider.accessToken

    fun clear() {
        authProvider.clear()
        loggedInState.set(false)
    }
}
