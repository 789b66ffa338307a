package app.compilation.detail

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name identifies the navigation route and must not follow the package.
@Serializable
@SerialName("de.dradefen.dalletec.ui.compilations.CompilationRoute")
data class CompilationRoute(
    val compilationId: String,
    val sourceChannelId: String?,
    val isChildContent: Boolean,
) : Flag {
    override fun isEnabled(): Boolean = isChildContent
}
