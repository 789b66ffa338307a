package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.designsystem.getTypographyValue
import app.theme4.CardDefaults2
import app.ui.attribution.Attribution
import designsystem.resolveColor
import kotlin.time.Duration

/** A teaser's attribution line: channel, programme and duration, then the content labels. */
@Composable
fun AttributionText(
    programTitle: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    channel: String? = null,
    totalTime: Duration? = null,
    contentLabels: List<String> = emptyList(),
) = Attribution(
    modifier = modifier,
    firstPart = channel,
    secondPart = programTitle,
    info = totalTime,
    textAlign = textAlign,
    style = getTypographyValue(CardDefaults2.info02Style),
    color = resolveColor(CardDefaults2.textTertiary),
    segments = contentLabels,
)
