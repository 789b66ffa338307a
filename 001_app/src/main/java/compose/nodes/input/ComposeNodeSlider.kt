/*
 * Renders a slider display node as one row: an optional leading icon, a Material slider, an
 * optional trailing icon, then the node's children. The slider position lives in remembered local
 * float state. Each drag step updates that state and reports the value to the node with true. When
 * the drag ends, the final value is reported again with false.
 */
package compose.nodes.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import app.dpad.clearSemantics
import elements.EldeRioIcon

import de.briritra.elderio.lib.model.displayList.DisplayNodeSlider

import theme.ComposeNodeBase

@Composable
fun composeSlider(
    slider: DisplayNodeSlider,
    modifier: Modifier = Modifier,
) {
    // The state is rebuilt from the node's initial value when id, min or max changes, so a new
    // node or range resets the position. Other recompositions keep the dragged value.
    val sliderState = remember(slider.id, slider.min, slider.max) {
        mutableFloatStateOf(slider.initial.toFloat())
    }

    val range = remember(slider.min, slider.max) {
        slider.min.toFloat()..slider.max.toFloat()
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        slider.icon?.takeIf { it.isNotBlank() }?.let { icon ->
            EldeRioIcon(iconClass = icon, modifier = Modifier.clearSemantics())
        }

        Slider(
            value = sliderState.sliderValue,
            onValueChange = {
                sliderState.sliderValue = it
                slider.valueChange(it.toDouble(), true)
            },
            modifier = Modifier
                .weight(2f)
                .fillMaxWidth()
                .semantics {
                    // When the label is null or blank, only the trimmed content is announced.
                    // Otherwise label and content are joined, so label Volume with content " 40 "
                    // gives "Volume: 40".
                    contentDescription =
                        if (slider.ariaLabel.isNullOrBlank()) slider.content.trim() else "${slider.ariaLabel}: ${slider.content.trim()}"
                },
            enabled = !slider.disabled,
            valueRange = range,
            steps = 0,
            onValueChangeFinished = {
                slider.valueChange(sliderState.sliderValue.toDouble(), false)
            },
        )

        slider.endIcon?.takeIf { it.isNotBlank() }?.let { icon ->
            EldeRioIcon(iconClass = icon, modifier = Modifier.clearSemantics())
        }

        // Each child shares the row with the slider, weighted 1.5 against the slider's 2.
        for (child in slider.children) {
            ComposeNodeBase(
                node = child,
                spaced = false,
                modifier = Modifier.weight(1.5f),
            )
        }
    }
}

private var MutableFloatState.sliderValue: Float
    get() = this.floatValue
    set(value) {
        this.floatValue = value
    }
