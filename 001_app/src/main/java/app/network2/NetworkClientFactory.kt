/*
 * Hilt module that supplies one app-wide NetworkConfig for the API client. In debug builds it
 * first overwrites the shared AppEnvironment with the server chosen in ServerConfig and that
 * server's client ID. Release builds keep whatever AppEnvironment already holds. The API and
 * accounts URLs and the test auth header are then all derived from that environment. HTTP body
 * logging and Chucker can only be on in debug builds.
 */
package app.network2

import buildinfo.BuildInfoProvider
import android.content.Context
import app.api.ApiAuthToken
import app.api.NetworkConfig
import app.config2.EndpointConfig
import app.config3.AppEnvironment
import app.player.ServerConfig
import app.util.UserAgent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import logging.Logs
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
class NetworkClientFactory {

    /**
     * Changes the shared AppEnvironment singleton, so any later reader sees the debug-selected
     * server. The server's label is also added to the log metadata.
     */
    private fun setupApi(
        context: Context
    ) {
        AppEnvironment.instance.environment = ServerConfig.getServerType(context)
        Logs.compositeLogger.putMetaData("API", AppEnvironment.instance.environment.label)
    }

    /**
     * BODY logs full request and response bodies, so release builds get NONE.
     */
    private fun loggingLevel(
        isDebug: Boolean
    ) : HttpLoggingInterceptor.Level {
        return if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    @Provides
    @Singleton
    fun createClient(
        @ApplicationContext context: Context,
        buildInfoProvider: BuildInfoProvider,
        mediathekApiAuthenticationToken: ApiAuthToken
    ) : NetworkConfig {
        val buildInfo = buildInfoProvider.buildInfo
        // This must run before NetworkConfig is built, because every field below that depends on
        // the environment reads the value set here.
        if (buildInfo.isDebug) {
            setupApi(context)
            val apiKey = EndpointConfig.getClientId(AppEnvironment.instance.environment)
            AppEnvironment.instance.apiKey = apiKey
        }

        // The auth token is sent only for test environments. For every other environment takeIf
        // returns null, so the header is null.
        return NetworkConfig(
            cacheDir = context.cacheDir,
            ardBaseUrl = EndpointConfig.getApiUrl(AppEnvironment.instance.environment),
            mockData = AppEnvironment.instance.isOverrideEnabled,
            loggingLevel = loggingLevel(buildInfo.isDebug),
            userAgent = UserAgent.build(buildInfo.versionName),
            assetManager = context.assets,
            testAuthenticationHeader = mediathekApiAuthenticationToken.takeIf { EndpointConfig.isTestEnvironment(AppEnvironment.instance.environment) }?.value,
            accountsBaseUrl =  EndpointConfig.getAccountsUrl(AppEnvironment.instance.environment),
            enableChucker = (buildInfo.isDebug && ServerConfig.isChuckerEnabled(context))
        )
    }


}
