package app.update

import app.remoteconfig.ext.RemoteConfigFlows
import app.remoteconfig.remoteConfig
import app.remoteconfig3.FirebaseRemoteConfigKey
import buildinfo.BuildInfoProvider
import com.google.firebase.Firebase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The update the remote config asks for: this build's version code against the optional and the
 * enforced update deadline (version codes), each time the config holds new values for them.
 */
class AppUpdateRepository @Inject constructor(private val buildInfoProvider: BuildInfoProvider) {

    fun updates(): Flow<UpdateStatus> =
        RemoteConfigFlows.configFlow(Firebase.remoteConfig(), listOf(OPTIONAL_DEADLINE, ENFORCED_DEADLINE)) { config ->
            UpdateStatus.statusFor(
                buildInfoProvider.buildInfo.versionCode.toLong(),
                config.getLong(OPTIONAL_DEADLINE.value),
                config.getLong(ENFORCED_DEADLINE.value),
            )
        }

    private companion object {
        val OPTIONAL_DEADLINE = FirebaseRemoteConfigKey("optional_update_deadline")
        val ENFORCED_DEADLINE = FirebaseRemoteConfigKey("enforced_update_deadline")
    }
}
