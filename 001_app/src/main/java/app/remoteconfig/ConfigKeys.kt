package app.remoteconfig

/** The Remote Config parameter names that RemoteConfigSource reads. */
interface ConfigKeys {
    fun firstBoolKey(): String
    fun secondBoolKey(): String
    fun firstLongKey(): String
    fun secondLongKey(): String
}
