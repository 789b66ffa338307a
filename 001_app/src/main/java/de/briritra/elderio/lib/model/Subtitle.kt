/*
 * Serializable subtitle model with a kind, a language code and an array of sources; equality and
 * hashing are overridden so instances with equal source arrays match.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class Subtitle(
    val kind: SubtitleKind,
    val languageCode: String,
    val sources: Array<SubtitleSource>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as Subtitle

        if (kind != other.kind) return false
        if (languageCode != other.languageCode) return false
        if (!sources.contentEquals(other.sources)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kind.hashCode()
        result = 31 * result + languageCode.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals.
        result = 31 * result + sources.contentHashCode()
        return result
    }
}
