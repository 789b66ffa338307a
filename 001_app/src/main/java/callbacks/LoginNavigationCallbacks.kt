package callbacks

/** What the login flow asks of its activity. */
interface LoginNavigationCallbacks {
    fun navigateToLogin()

    fun onLoginSuccess()

    fun navigateBack()

    fun onLoginCancelled()
}
