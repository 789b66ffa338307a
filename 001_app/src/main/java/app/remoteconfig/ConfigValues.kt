package app.remoteconfig

/** The values read for the keys of [ConfigKeys]. */
data class ConfigValues(
    val firstBoolValue: Boolean,
    val secondBoolValue: Boolean,
    val firstLongValue: Long,
    val secondLongValue: Long,
)
