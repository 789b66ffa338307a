/*
 * Exposes Remote Config settings as a Flow of ConfigValues built from four parameters, two
 * booleans and two longs. The four keys and a mapper go to RemoteConfigFlows.configFlow, and the
 * mapper is readSettings, which reads each parameter from the config instance and packs the
 * values. The flow is shared with shareIn on a SupervisorJob scope running on the IO dispatcher,
 * so collectors share one upstream and a late subscriber first receives the last value.
 * distinctUntilChanged then drops a value equal to the one just before it.
 */
package app.remoteconfig2

import app.remoteconfig.ConfigKeys
import app.remoteconfig.ConfigValues
import app.remoteconfig.ext.RemoteConfigFlows
import app.remoteconfig3.FirebaseRemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

/**
 * Firebase Remote Config에서 설정 값을 읽어 Flow로 제공하는 구현체입니다.
 *
 * @param firebaseRemoteConfig Remote Config 인스턴스
 * @param keys Remote Config 파라미터 키
 * @param ioDispatcher 백그라운드 IO 디스패처
 */
class RemoteConfigSource(
    firebaseRemoteConfig: FirebaseRemoteConfig,
    private val keys: ConfigKeys,
    ioDispatcher: CoroutineDispatcher,
) : ConfigSource {

    // Remote Config 관찰 전용 스코프
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    // 지정한 키들의 값을 ConfigValues로 변환하고, 마지막 값을 구독자들과 공유합니다.
    override val config: Flow<ConfigValues> =
        RemoteConfigFlows.configFlow(
            firebaseRemoteConfig,
            listOf(
                FirebaseRemoteConfigKey(keys.firstBoolKey()),
                FirebaseRemoteConfigKey(keys.secondBoolKey()),
                FirebaseRemoteConfigKey(keys.secondLongKey()),
                FirebaseRemoteConfigKey(keys.firstLongKey())
            )
        ) { config ->
            readSettings(config)
        }
            .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
            .distinctUntilChanged()

    /**
     * The keys read here must match the list given to configFlow, or a change to an extra key
     * would be read but never observed.
     */
    private fun readSettings(remoteConfig: FirebaseRemoteConfig): ConfigValues {
        val firstBoolValue = remoteConfig.getBoolean(keys.firstBoolKey())
        val secondBoolValue = remoteConfig.getBoolean(keys.secondBoolKey())
        // The long keys are listed in the opposite order in the key list, but order does not
        // matter because each value is looked up by its own key.
        val firstLongValue = remoteConfig.getLong(keys.firstLongKey())
        val secondLongValue = remoteConfig.getLong(keys.secondLongKey())

        // Named arguments bind each value to its field, so the read order above cannot swap the
        // two longs or the two booleans.
        return ConfigValues(
            firstBoolValue = firstBoolValue,
            secondBoolValue = secondBoolValue,
            firstLongValue = firstLongValue,
            secondLongValue = secondLongValue
        )
    }


}
