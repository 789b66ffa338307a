package container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

enum class ContainerAlignment { Start, Center }

/** Lays display-list nodes out side by side, wrapping onto the next line when the row is full. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ContainerBox(
    modifier: Modifier = Modifier,
    alignment: ContainerAlignment = ContainerAlignment.Start,
    content: @Composable () -> Unit,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = if (alignment == ContainerAlignment.Center) Arrangement.Center else Arrangement.Start,
    ) {
        content()
    }
}
