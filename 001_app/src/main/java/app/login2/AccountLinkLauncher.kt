/*
 * Opens account web pages in custom tabs for a fixed endpoint and staging choice. The
 * login-confirm and logout URIs are parsed once, when the launcher is constructed. Pages that need
 * an access token build their URI on each call through buildUri, so the token is never stored.
 * Every open method hands its URI to the one CustomTabLauncher built from the logLaunches flag.
 */
package app.login2

import android.content.Context
import android.net.Uri
import app.auth.AuthUrlBuilder
import customtab.CustomTabLauncher

class AccountLinkLauncher(
    private val endpoint: String,
    private val useStaging: Boolean,
    logLaunches: Boolean,
) {

    private val customTabs = CustomTabLauncher(
        toolbarColor = FragmentConstants.getLayoutResId(),
        logLaunches = logLaunches,
    )

    /**
     * Built with no access token; endpoint and useStaging cannot change afterwards, so this URI
     * stays fixed for the launcher's lifetime.
     */
    private val loginConfirmUri = Uri.parse(AuthUrlBuilder.buildAuthUrl(
        endpoint = endpoint,
        path = "login-confirm",
        useStagingEnvironment = useStaging
    ))
    private val logoutUri = Uri.parse(AuthUrlBuilder.buildAuthUrl(
        endpoint = endpoint,
        path = "sso/logout",
        useStagingEnvironment = useStaging
    ))

    fun openLoginFeature(context: Context, feature: String) {
        customTabs.launchWithFeature(context, loginConfirmUri, feature)
    }

    fun openLogin(context: Context) {
        customTabs.launchUrl(context, loginConfirmUri)
    }

    fun openLogout(context: Context) {
        customTabs.launchUrl(context, logoutUri)
    }

    fun openAccountManagement(context: Context, token: String) {
        customTabs.launchUrl(context, "konto-verwalten".buildUri(token))
    }

    fun openProfileCreation(context: Context, token: String) {
        customTabs.launchUrl(context, "profil-erstellen".buildUri(token))
    }

    fun openAgeRating(context: Context, token: String) {
        customTabs.launchUrl(context, "altersfreigabe".buildUri(token))
    }

    fun openChildPinSettings(context: Context, token: String) {
        customTabs.launchUrl(context, "konto/kinder-pin".buildUri(token))
    }

    fun openProfileEditing(context: Context, token: String) {
        customTabs.launchUrl(context, "profil-bearbeiten".buildUri(token))
    }

    fun clearLoginSession(context: Context) {
        customTabs.warmup(loginConfirmUri, context)
    }

    /**
     * The receiver string becomes the path. For example, "altersfreigabe".buildUri(token) calls
     * buildAuthUrl with that path, the given token and the launcher's endpoint and staging flag.
     */
    private fun String.buildUri(token: String): Uri =
        Uri.parse(AuthUrlBuilder.buildAuthUrl(
            endpoint = endpoint,
            path = this,
            accessToken = token,
            useStagingEnvironment = useStaging
        ))
}
