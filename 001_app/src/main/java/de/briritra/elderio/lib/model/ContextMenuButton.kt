package de.briritra.elderio.lib.model

import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Callback is transient and never serialized, so decoded buttons always carry a null callback.
 */
@Serializable
data class ContextMenuButton(
    val title: String,
    val icon: String,
    @Transient
    val callback: (() -> Unit)? = null,
) {
    // Not part of equals/copy; a fresh id is generated when none is deserialized
    internal val id: String = UUID.randomUUID().toString()
}
