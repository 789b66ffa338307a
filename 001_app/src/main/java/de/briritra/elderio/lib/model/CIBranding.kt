/*
 * Serializable branding settings whose fields all default to null, so input missing any key still
 * decodes.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class CIBranding(val preferredColorScheme: ColorScheme? = null, val backgroundColor: String? = null, val textColor: String? = null)
