package app.network2

import app.build.BuildInfoProvider
import android.content.Context
import app.api.ApiAuthToken
import app.api.NetworkConfig
import app.config2.EndpointConfig
import app.config3.AppEnvironment
import app.player.ServerConfig
import app.util.UserAgent
import logging.Logs
import app.http.LoggingInterceptor

/**
 * Builds the network settings from build info and the current AppEnvironment, which debug builds
 * overwrite first.
 */
class NetworkClientFactory {

    private fun setupApi(
        context: Context
    ) {
        // This must run before the label is logged and before the client id is looked up.
        AppEnvironment.instance.environment = ServerConfig.getServerType(context)
        Logs.compositeLogger.putMetaData("API", AppEnvironment.instance.environment.label)
    }

    private fun loggingLevel(
        isDebug: Boolean
    ) : LoggingInterceptor.LogLevel {
        return if (isDebug) LoggingInterceptor.LogLevel.BODY else LoggingInterceptor.LogLevel.NONE
    }

    fun createClient(
        context: Context,
        buildInfoProvider: BuildInfoProvider,
        mediathekApiAuthenticationToken: ApiAuthToken
    ) : NetworkConfig {
        val buildInfo = buildInfoProvider.getBuildInfo()
        // Only debug builds read the server type and client id from ServerConfig; release builds
        // use whatever AppEnvironment already holds.
        if (buildInfo.isDebug) {
            setupApi(context)
            val apiKey = EndpointConfig.getClientId(AppEnvironment.instance.environment)
            AppEnvironment.instance.apiKey = apiKey
        }

        return NetworkConfig(
            cacheDir = context.cacheDir,
            ardBaseUrl = EndpointConfig.getApiUrl(AppEnvironment.instance.environment),
            isUseMockData = AppEnvironment.instance.isOverrideEnabled,
            logLevel = loggingLevel(buildInfo.isDebug),
            userAgent = UserAgent.build(buildInfo.versionName),
            authenticationHeader = null,
            basicAuthenticationCredentials = mediathekApiAuthenticationToken.takeIf { EndpointConfig.isTestEnvironment(AppEnvironment.instance.environment) }?.value,
            accountsBaseUrl =  EndpointConfig.getAccountsUrl(AppEnvironment.instance.environment),
            isUseChucker = (buildInfo.isDebug && ServerConfig.isChuckerEnabled(context))
        )
    }


}
