/*
 * Turns Firebase Remote Config into coroutine flows of values produced by a caller-supplied mapper
 * over the whole config. observeScopedValues first emits Loading. It then emits a Success once
 * fetchAndActivate completes, whether it succeeds, is cancelled or fails. After that it emits a
 * fresh Success each time a real-time update that touches one of the given keys has been
 * activated. RemoteConfigFlows drops the Loading state and unwraps the mapped data.
 */
package app.remoteconfig.ext

import android.util.Log
import app.remoteconfig3.FirebaseRemoteConfigKey
import app.state.UiState
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each collection registers its own listener, and awaitClose keeps the flow open until the
 * collector is cancelled, then removes that listener.
 */
private fun createConfigFlow(remoteConfig: FirebaseRemoteConfig): Flow<ConfigUpdate> = callbackFlow {
    val registration = remoteConfig.addOnConfigUpdateListener(
        object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Forward the update only once the new values have been activated
                remoteConfig.activate().addOnCompleteListener { trySend(configUpdate) }
            }

            // Errors are only logged, so the flow stays open and emits nothing for them.
            override fun onError(error: FirebaseRemoteConfigException) {
                Log.e("FirebaseRemoteConfigExt", "remote config update error", error)
            }
        },
    )
    awaitClose { registration.remove() }
}

fun <T> FirebaseRemoteConfig.observeScopedValues(
    scopedKeys: Set<FirebaseRemoteConfigKey>,
    onScopedValuesUpdatedMapper: (FirebaseRemoteConfig) -> T,
): Flow<UiState<T>> = flow {
    emit(UiState.Loading)
    // Suspends until the initial fetch finishes, so the update listener is registered only after
    // the first Success.
    emit(this@observeScopedValues.awaitFetchAndActivateResult(onScopedValuesUpdatedMapper))

    emitAll(
        createConfigFlow(this@observeScopedValues)
            .filterByKeys(scopedKeys.map { it.value })
            .mapConfigUpdateToSuccess(onScopedValuesUpdatedMapper, this@observeScopedValues),
    )
}

// Success, cancellation and failure all resume with the currently available values
private suspend fun <T> FirebaseRemoteConfig.awaitFetchAndActivateResult(
    onScopedValuesUpdatedMapper: (FirebaseRemoteConfig) -> T,
): UiState<T> =
    suspendCancellableCoroutine { continuation ->
        val task = fetchAndActivate()
        // The Boolean from fetchAndActivate, which says whether new values were activated, is
        // ignored, so the current values are mapped either way.
        val fetchResultCallback = { _: Boolean ->
            continuation.resume(UiState.Success(onScopedValuesUpdatedMapper(this)))
        }
        task.addOnSuccessListener(fetchResultCallback)
            .addOnCanceledListener { continuation.resume(UiState.Success(onScopedValuesUpdatedMapper(this))) }
            .addOnFailureListener {
                Log.e("FirebaseRemoteConfigExt", "fetching remote config failed", it)
                continuation.resume(UiState.Success(onScopedValuesUpdatedMapper(this)))
            }
    }

/** The mapped values of [keys], each time the config holds new values for one of them. */
object RemoteConfigFlows {
    /**
     * Duplicate keys collapse when the list becomes a set.
     */
    fun <T> configFlow(
        remoteConfig: FirebaseRemoteConfig,
        keys: List<FirebaseRemoteConfigKey>,
        mapper: (FirebaseRemoteConfig) -> T,
    ): Flow<T> = remoteConfig.observeScopedValues(keys.toSet(), mapper)
        .filterIsInstance<UiState.Success<T>>()
        .map { it.data }
}

//region Mapping helper functions
private fun <T> Flow<ConfigUpdate>.mapConfigUpdateToSuccess(
    onScopedValuesUpdatedMapper: (FirebaseRemoteConfig) -> T,
    remoteConfig: FirebaseRemoteConfig,
): Flow<UiState<T>> = flow {
    // The update's own contents are not read; the mapper reads the whole config again.
    collect { emit(UiState.Success(onScopedValuesUpdatedMapper(remoteConfig))) }
}

private fun Flow<ConfigUpdate>.filterByKeys(
    keys: List<String>,
): Flow<ConfigUpdate> = object : Flow<ConfigUpdate> {
    override suspend fun collect(collector: FlowCollector<ConfigUpdate>) {
        this@filterByKeys.collect { update ->
            if (update.updatedKeys.any { keys.contains(it) }) {
                collector.emit(update)
            }
        }
    }
}
//endregion
