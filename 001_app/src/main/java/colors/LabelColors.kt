package colors

import androidx.compose.ui.graphics.Color

/**
 * The colours of one label kind. Java callers pass the packed Compose colour values and a third,
 * unused argument.
 */
class LabelColors(private val container: Long, private val content: Long, @Suppress("UNUSED_PARAMETER") unused: Any?) {
    constructor(containerColor: Color, contentColor: Color) : this(containerColor.value.toLong(), contentColor.value.toLong(), null)

    val containerColor: Color get() = Color(container.toULong())
    val contentColor: Color get() = Color(content.toULong())
}
