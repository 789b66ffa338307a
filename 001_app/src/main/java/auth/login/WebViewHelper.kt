/*
 * Configures a login WebView and watches its navigation for the redirect that carries the session
 * tokens. setupWebView enables JavaScript and DOM storage, resumes the view, and installs a client
 * that pads and focuses each loaded page. The client also answers HTTP auth challenges with
 * supplied credentials and hands the three tokens to a TokensListener once a URL carries all of
 * them; other URLs go to an optional UrlOverrideListener. clearWebViewData wipes cookies, cache
 * and form data and destroys the view.
 */
package auth.login

import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Holds no state; it is used only through its nested interfaces and companion functions.
 */
abstract class WebViewHelper {

    fun interface UrlOverrideListener {
        /**
         * Override [WebViewClient.shouldOverrideUrlLoading]
         *
         * @return return whether the WebView should load the given URL (false when navigating to the URL) or not (true)
         */
        fun shouldOverrideUrl(view: WebView, url: String): Boolean
    }

    fun interface TokensListener {
        /**
         * Called from shouldOverrideUrlLoading only when all three values are non-null.
         */
        fun onTokensReceived(idToken: String, refreshToken: String, refreshUrl: String)
    }

    companion object {

        fun setupWebView(
            webView: WebView,
            listener: TokensListener,
            paddingTop: Int,
            urlOverrideListener: UrlOverrideListener? = null,
            name: String? = null,
            password: String? = null
        ) {
            // No density conversion happens here: a paddingTop of 24 is written into the page as
            // '24px'.
            val paddingTopInPixels = paddingTop

            with(webView) {
                // A 1 percent initial scale, combined with wide viewport and overview mode, opens
                // the page zoomed out to fit the view width.
                setInitialScale(1)
                requestFocus(View.FOCUS_DOWN)
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true

                try {
                    // resumeTimers acts on every WebView in the process, not just this one, so a
                    // view paused elsewhere runs timers and scripts again.
                    resumeTimers()
                    onResume()
                } catch (e: Exception) {
                    // exceptions from resuming are ignored
                }

                val client = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // Runs after every finished page load, so padding and focus are reapplied
                        // on each navigation. If the page has no element named userId, the focus
                        // call fails inside the script after the padding has been set.
                        loadUrl(
                            """javascript:
                        (function() {
                            document.body.style.paddingTop = '${paddingTopInPixels}px';
                            document.getElementsByName('userId')[0].focus();
                        })();
""".trimIndent()
                        )
                    }

                    override fun onReceivedHttpAuthRequest(
                        view: WebView?,
                        handler: HttpAuthHandler?,
                        host: String?,
                        realm: String?
                    ) {
                        // If name and password not null then use them
                        if (name != null && password != null) {
                            // overriding default popup with BasicAuth
                            handler?.proceed(name, password);
                        } else {
                            // The default WebViewClient handling cancels the auth request.
                            super.onReceivedHttpAuthRequest(view, handler, host, realm);
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {
                        // Every URL the WebView navigates to is parsed for the three tokens. A URL
                        // that cannot be parsed after rewriting throws from here.
                        val idToken: String? = TokenRefresher.getIdToken(url)
                        val refreshToken: String? = TokenRefresher.getRefreshToken(url)
                        val refreshUrl: String? = TokenRefresher.getRefreshUrl(url)

                        if (idToken != null && refreshToken != null && refreshUrl != null) {
                            // if we have all tokens: hand them to the listener
                            listener.onTokensReceived(idToken, refreshToken, refreshUrl)
                            // Returning true keeps the WebView from loading the token redirect.
                            return true
                        }

                        // With no listener, false lets the WebView load the URL itself.
                        return if (urlOverrideListener != null) {
                            urlOverrideListener.shouldOverrideUrl(view, url)
                        } else {
                            false
                        }
                    }
                }
                webViewClient = client
            }

        }

        /**
         * Must be called last, because destroy leaves the WebView unusable. The cookie store is
         * shared by every WebView in the app, so all cookies are removed. removeAllCookies(null)
         * takes no completion callback, and flush writes the cleared store to storage.
         */
        fun clearWebViewData(webView: WebView) {
            // remove cookies so no session is kept
            with(CookieManager.getInstance()) {
                removeAllCookies(null)
                flush()
            }

            with(webView) {
                clearCache(true)
                clearFormData()
                destroy()
            }
        }
    }
}
