/*
 * Holds a type-name string and ten further values typed Any, so any non-null value is accepted.
 */
package de.dradefen.dalletec.api.model.ard.general

data class AtiCustomVars(
    val __typename: String,
    val channel: Any,
    val clipLength: Any,
    val clipTitle: Any,
    val contentId: Any,
    val contentTypes: Any,
    val lra: Any,
    val mediaDistributionType: Any,
    val mediaType: Any,
    val metadataId: Any,
    val show: Any
)
