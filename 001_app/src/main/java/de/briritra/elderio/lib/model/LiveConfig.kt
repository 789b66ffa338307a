/*
 * Serializable live-stream settings: a DVR window in seconds, plus optional availability bounds
 * that stay null when omitted.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
public data class LiveConfig(
    val dvrWindowSeconds: Double,
    val availFromDateTime: String? =null,
    val availToDateTime: String? =null,
)
