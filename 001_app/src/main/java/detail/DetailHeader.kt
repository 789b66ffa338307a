/*
 * A header column shows up to four texts, all in onBackground. Each text is drawn only when it is
 * not empty, so a page with only a title shows just one line. Title uses the title style and the
 * other texts use the body style.
 */
package detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.typography
import designsystem.AppTheme

/** Title, subtitle, labels and description of a detail page; empty texts are left out. */
@Composable
fun detailHeader(
    title: String,
    subtitle: String,
    labels: List<String>,
    description: String,
    modifier: Modifier = Modifier,
) {
    // The 16 dp horizontal padding is added after the caller's modifier.
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        if (title.isNotEmpty()) Text(title, color = AppTheme.colors.onBackground, style = AppTheme.typography.title)
        if (subtitle.isNotEmpty()) Text(subtitle, color = AppTheme.colors.onBackground, style = AppTheme.typography.body)
        // The labels share one line, so ["HD", "UT"] becomes "HD · UT".
        if (labels.isNotEmpty()) Text(labels.joinToString(" · "), color = AppTheme.colors.onBackground, style = AppTheme.typography.body)
        if (description.isNotEmpty()) {
            // The gap belongs to the description, so no stray space is left when the description
            // is empty.
            Spacer(modifier = Modifier.height(12.dp))
            Text(description, color = AppTheme.colors.onBackground, style = AppTheme.typography.body)
        }
    }
}
