package app.compilation.detail

import app.destinations.FlagHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name identifies the navigation route and must not follow the package.
@Serializable
@SerialName("de.dradefen.dalletec.ui.compilations.CompilationGraph")
data class CompilationGraph(
    val compilationId: String,
    val sourceChannelId: String?,
    val isChildContent: Boolean,
) : FlagHolder {
    override fun isEnabled(): Boolean = isChildContent
}
