/*
 * Serializable page description in which every field has a default, so keys absent from decoded
 * input get an empty name or null strings.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class ATIPageInfo(
    val name: String = "",
    val level2: String? = null,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
    val chapter4: String? = null,
    val customObject: String? = null,
    val customVars: String? = null,
)
