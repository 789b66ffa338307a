/*
 * Keeps one shared, mutable set of environment settings; currentStage and isNonProduction re-read
 * environment on every access, so reassigning it changes both.
 */
package app.config3

import app.config2.EndpointConfig

object AppEnvironment {

    val isActive = true

    val isOverrideEnabled = false

    val isVerboseLogging = isOverrideEnabled

    // ehhh schimbawl intre production si test
    var environment = EndpointConfig.ApiOrigin.LIVE

    var apiKey = "API_KEY_PLACEHOLDER"

    val instance get() = this

    val currentStage get() = environment

    /**
     * True only for TEST_ORIGIN or DEV_ORIGIN; LIVE gives false.
     */
    val isNonProduction: Boolean
        get() = environment in listOf(EndpointConfig.ApiOrigin.TEST_ORIGIN, EndpointConfig.ApiOrigin.DEV_ORIGIN)
}
