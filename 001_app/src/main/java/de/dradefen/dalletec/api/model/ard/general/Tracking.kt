/*
 * Immutable tracking record; chapter3 is typed Any, so callers must cast it before using it as
 * anything specific.
 */
package de.dradefen.dalletec.api.model.ard.general

data class Tracking(
    val __typename: String,
    val aggregationLevelId: Int,
    val atiCustomVars: AtiCustomVars,
    val chapter2: String,
    val chapter3: Any,
    val environmentId: Int,
    val pageTitle: String,
    val szmType: String
)
