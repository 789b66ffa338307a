package app.remoteconfig3

/**
 * The keys used in the App for Firebase Remote Config.
 */
@JvmInline
value class FirebaseRemoteConfigKey(val value: String)
