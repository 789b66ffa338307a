package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Returns the FirebaseRemoteConfig instance.
 */
fun Firebase.remoteConfig(): FirebaseRemoteConfig {
    // Returns the instance for the default Firebase app, so the receiver only scopes the call.
    return FirebaseRemoteConfig.getInstance()
}

/**
 * Creates an instance using a scoped configuration block on its builder.
 *
 * @param init Configuration block for the builder.
 * @return The built object.
 */
fun remoteConfigSettings(
    init: FirebaseRemoteConfigSettings.Builder.() -> Unit
): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    // The block runs before build(), so its settings are part of the built object.
    builder.init()
    return builder.build()
}
