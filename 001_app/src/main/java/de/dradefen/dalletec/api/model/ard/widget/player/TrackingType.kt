/*
 * Enumerates two tracking kinds, AGF and ATI, with no extra data.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

enum class TrackingType { AGF, ATI }
