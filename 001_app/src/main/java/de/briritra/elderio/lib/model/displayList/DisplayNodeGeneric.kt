package de.briritra.elderio.lib.model.displayList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import app.ui.htmlToAnnotatedString
import kotlinx.serialization.Serializable

@Serializable
sealed class DisplayNodeGeneric : DisplayNodeBase() {
    abstract val allowHtml: Boolean?
    abstract override val content: String

    @Composable
    fun parseContent(transform: (String) -> String = { it }): AnnotatedString {
        // Recomputed when content or allowHtml changes.
        return remember(content, allowHtml) {
            // Null allowHtml counts as false, giving plain text.
            if (allowHtml == true) {
                content.trim().htmlToAnnotatedString(transform)
            } else {
                // Trimming runs before transform; changes to transform are ignored by
                // remember.
                AnnotatedString(transform(content.trim()))
            }
        }
    }
}
