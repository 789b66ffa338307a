/*
 * Opens the account management page in a WebView, with the current access token built into the URL
 * by AuthUrlBuilder. Tokens that the page reports through the TokensListener callback go to
 * TokenRefresher.
 */
package app.login2

import android.os.Bundle
import android.view.View
import app.auth.AuthUrlBuilder
import app.binding.WebViewBinding
import app.config2.EndpointConfig
import app.config3.AppEnvironment
import app.res.DimenRes
import app.res.LayoutIds
import app.tracking2.TrackingConfig
import auth.login.WebViewHelper
import auth.token.TokenRefresher
import javax.inject.Inject

/**
 * The account page where the PIN is reset, in a WebView with the session's token; tokens that the
 * page hands back are stored as after a login.
 */
@dagger.hilt.android.AndroidEntryPoint(app.player.BasePageFragment::class)
class ResetPinWebFragment : Hilt_ResetPinWebFragment(), WebViewHelper.TokensListener {

    /**
     * Hilt sets the injected fields when the fragment attaches, before onViewCreated uses them.
     */
    @Inject
    lateinit var saveAuth: TokenRefresher

    @Inject
    lateinit var trackingConfig: TrackingConfig

    /**
     * Reuses the login layout, which holds the WebView bound in onViewCreated.
     */
    override val layoutId: Int get() = LayoutIds.fragment_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = WebViewBinding.bind(view).webView
        // The fragment registers itself as the tokens listener and passes the bottom navigation
        // height in pixels.
        WebViewHelper.setupWebView(webView, this, resources.getDimensionPixelOffset(DimenRes.bottom_navigation_height))
        // A missing access token is sent as an empty string. The tracking config's debug mode
        // selects the staging environment.
        webView.loadUrl(
            AuthUrlBuilder.buildAuthUrl(
                endpoint = EndpointConfig.getAccountsUrl(AppEnvironment.environment),
                path = "konto-verwalten",
                accessToken = authProvider.accessToken ?: "",
                useStagingEnvironment = trackingConfig.isDebugMode
            )
        )
    }

    override fun onTokensReceived(idToken: String, refreshToken: String, refreshUrl: String) {
        // The three values go to TokenRefresher unchanged, in one Params object.
        saveAuth.refresh(TokenRefresher.Params(idToken, refreshToken, refreshUrl))
    }
}
