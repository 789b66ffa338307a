/*
 * Declares the component that supplies an ApiAuthToken and a BuildInfoProvider.
 */
package app.config5

import app.api.ApiAuthToken
import buildinfo.BuildInfoProvider

interface AppComponents {
    fun getUserSettings(): ApiAuthToken

    fun getPlayerConfig(): BuildInfoProvider
}
