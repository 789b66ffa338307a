package app.remoteconfig2

import app.remoteconfig.ConfigValues
import kotlinx.coroutines.flow.Flow

/** A source of the current config values. */
interface ConfigSource {
    val config: Flow<ConfigValues>
}
