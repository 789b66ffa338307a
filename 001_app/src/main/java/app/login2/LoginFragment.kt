/*
 * Hosts the account login web flow in a WebView and acts on the tokens and URLs the page produces.
 * onCreate decodes the LoginRoute from the arguments and turns its target type into a boolean flag
 * in the same bundle. onViewCreated then loads the login page, opens the flagged page, or restores
 * saved WebView state. Each flag is removed once it is acted on, so it fires only once. When
 * tokens arrive, onTokensReceived saves them, marks the session as logged in, and either opens the
 * age rating page, goes back, or restarts at the start screen.
 */
package app.login2

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.content.SharedPreferences
import androidx.navigation.toRoute
import androidx.lifecycle.SavedStateHandle
import app.binding.WebViewBinding
import app.res.DimenRes
import app.res.LayoutIds
import app.config2.EndpointConfig
import app.config3.AppEnvironment
import app.tracking2.TrackingConfig
import app.ui.ext.hideKeyboard
import app.auth.AuthUrlBuilder
import app.auth.profile.AccessTokenParser
import app.data3.SubscriptionSubjects
import app.navigation2.AboutDestinations
import app.navigation2.Destination
import app.navigation2.FeedbackDestinations
import app.navigation2.PrivacyDestinations
import auth.login.WebViewHelper
import auth.token.TokenRefresher
import de.dradefen.dalletec.ui.login.LoginNavTargetType
import de.dradefen.dalletec.ui.main.MainActivity
import javax.inject.Inject
import androidx.fragment.app.activityViewModels
import login.LoginViewModel

/**
 * MainActivity reaches the WebView through WebViewHost.getWebView, and WebViewHelper calls back
 * through the two listener interfaces.
 */
@dagger.hilt.android.AndroidEntryPoint(app.player.BasePageFragment::class)
class LoginFragment :
    Hilt_LoginFragment(),
    MainActivity.WebViewHost,
    WebViewHelper.UrlOverrideListener,
    WebViewHelper.TokensListener {

    @Inject
    lateinit var saveAuth: TokenRefresher

    @Inject
    lateinit var sessionStore: SubscriptionSubjects

    @Inject
    lateinit var tokenProfileTypeMapper: AccessTokenParser

    @Inject
    lateinit var trackingConfig: TrackingConfig

    @Inject
    lateinit var preferences: SharedPreferences

    private lateinit var viewBinding: WebViewBinding

    private val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * Resolved once, from AppEnvironment.environment, when the fragment is constructed.
     */
    private val endpoint: String = EndpointConfig
        .getAccountsUrl(
            AppEnvironment
                .environment
        )

    override val layoutId: Int get() = LayoutIds.fragment_login

    // Translates the navigation target of the route into the argument flags read in onViewCreated.
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            try {
                // toRoute reads from a SavedStateHandle, so the argument bundle is copied into one
                // key by key first.
                val handle = SavedStateHandle()
                for (key in arguments.keySet()) {
                    handle[key] = arguments.get(key)
                }
                when (handle.toRoute<LoginRoute>().loginNavTargetType) {
                    LoginNavTargetType.LOGIN -> Unit
                    LoginNavTargetType.AGE_VERIFICATION -> arguments.putBoolean("arg_open_verification", true)
                    LoginNavTargetType.ACCOUNT_SETTINGS -> arguments.putBoolean("arg_open_account_settings", true)
                }
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = WebViewBinding.bind(view)

        WebViewHelper.setupWebView(
            webView = viewBinding.webView,
            urlOverrideListener = this,
            paddingTop = resources.getDimensionPixelOffset(DimenRes.bottom_navigation_height),
            listener = this,
        )

        val url = AuthUrlBuilder.buildAuthUrl(
            endpoint = endpoint,
            path = "login-confirm",
            useStagingEnvironment = trackingConfig.isDebugMode
        )

        // A signed-out user always gets the login page. Any flag stays in the arguments so
        // onTokensReceived can act on it after login.
        if (!loginViewModel.isLoggedIn) {
            viewBinding.webView.loadUrl(url)
            return
        }

        when {
            arguments?.getBoolean("arg_open_verification") == true -> {
                openAgeVerification()
            }
            arguments?.getBoolean("arg_open_account_settings") == true -> {
                openAccountSettings()
            }
            savedInstanceState != null -> {
                viewBinding.webView.restoreState(savedInstanceState)
            }
            else -> {
                viewBinding.webView.loadUrl(url)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle) {
        viewBinding.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = activity
        // After a configuration change the WebView data is kept; any other destruction of the view
        // clears it.
        if (activity != null && !activity.isChangingConfigurations) {
            WebViewHelper.clearWebViewData(viewBinding.webView)
        }
    }

    @Suppress("DEPRECATION")
    override fun onStop() {
        super.onStop()

        // Hide the keyboard when the screen is left.
        activity?.hideKeyboard()
    }

    /**
     * Valid only after onViewCreated has bound viewBinding.
     */
    override fun getWebView(): WebView = viewBinding.webView

    override fun onTokensReceived(accessToken: String, refreshToken: String, refreshUrl: String) {
        // Captured before the new tokens are saved. loggedInState is set when this call starts a
        // session.
        val alreadyLoggedIn = loginViewModel.isLoggedIn

        saveAuth.refresh(
            TokenRefresher.Params(
                accessToken,
                refreshToken,
                refreshUrl,
            )
        )

        if (!alreadyLoggedIn) {
            loginViewModel.loggedInState.set(true)
        }

        // The flag is still present only if login happened first, because openAgeVerification
        // removes it when the user is already logged in.
        if (arguments?.getBoolean("arg_open_verification") == true) {
            val tokenProfileType = tokenProfileTypeMapper.fromAccessToken(accessToken)

            // A null profile type also leads here. Removing the flag means the next token delivery
            // takes the else branch to the start screen.
            if (tokenProfileType?.ageRating == null) {
                arguments?.remove("arg_open_verification")
                viewBinding.webView.loadUrl(
                    AuthUrlBuilder.buildAuthUrl(
                        endpoint = endpoint,
                        path = "altersfreigabe",
                        accessToken = accessToken,
                        useStagingEnvironment = trackingConfig.isDebugMode
                    )
                )
            } else {
                // An age rating already exists, so the screen is simply left.
                activity?.onBackPressed()
            }
        } else {
            appNavigator.navigateToTarget(Destination.Launch.Start(clearTargetStack = true))
        }
    }

    /**
     * URLs are compared as whole strings, so a missing trailing slash or an added query falls
     * through to false. Matched URLs return true after their navigation.
     */
    override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
        when (url) {
            "https://www.videoportal.example/#type=accountDeleted" -> {
                // The view model is cleared before navigating, so the start screen opens signed
                // out.
                loginViewModel.clear()
                navigateAfterAccountDeletion()
            }

            "https://www.videoportal.example/" -> {
                activity?.onBackPressed()
            }

            "https://www.videoportal.example/tv/datenschutz/" -> {
                appNavigator.navigateToTarget(target = AboutDestinations)
            }
            "https://www.videoportal.example/tv/nutzungsbedingungen/" -> {
                appNavigator.navigateToTarget(target = FeedbackDestinations)
            }
            "https://www.videoportal.example/tv/impressum/" -> {
                appNavigator.navigateToTarget(target = PrivacyDestinations)
            }

            else -> return false
        }
        return true
    }

    /** The account is gone: the start screen opens signed out. */
    private fun navigateAfterAccountDeletion() {
        appNavigator.navigateToTarget(Destination.Launch.Start(clearTargetStack = true))
    }

    private fun openAgeVerification() {
        // The flag is consumed even when no token is available. In that case the method returns
        // without loading anything.
        arguments?.remove("arg_open_verification")
        val token = loginViewModel.accessToken() ?: return

        viewBinding.webView.loadUrl(
            AuthUrlBuilder.buildAuthUrl(
                endpoint = endpoint,
                path = "altersfreigabe",
                accessToken = token,
                useStagingEnvironment = trackingConfig.isDebugMode
            )
        )
    }

    private fun openAccountSettings() {
        arguments?.remove("arg_open_account_settings")

        val token = loginViewModel.accessToken() ?: return

        viewBinding.webView.loadUrl(
            AuthUrlBuilder.buildAuthUrl(
                endpoint = endpoint,
                path = "konto-verwalten",
                accessToken = token,
                useStagingEnvironment = trackingConfig.isDebugMode
            )
        )
    }
}
