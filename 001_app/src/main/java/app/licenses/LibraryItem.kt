/*
 * Shows one library as a clickable themed card with its name and, when present, its author and
 * license name stacked below. Clicking anywhere on the card passes the library back through
 * onClick, and colors, corner shape and text styles all come from AppTheme.
 */
package app.licenses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import designsystem.AppTheme
import app.designsystem.getTypography
import app.library.Library

@Composable
fun LibraryItem(
    library: Library,
    onClick: (library: Library) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = { onClick(library) },
        modifier = modifier,
        shape = RoundedCornerShape(AppTheme.shapes().cardCornerSize()),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors().cardBackground()),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name always takes a single line and is ellipsized when too long.
            Text(
                text = library.name,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors().cardContent(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getTypography(AppTheme).itemTitle,
            )
            // The author text and its 8dp spacer are emitted only when author is non-null, so a
            // library without one shows no extra gap; the author may wrap to two lines.
            library.author?.let {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors().cardContent(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = getTypography(AppTheme).itemBody,
                )
            }
            // The license follows the same pattern and is shown by its name; with both author and
            // license absent the card holds just the title inside 16dp padding.
            library.license?.let {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = it.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors().cardContent(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = getTypography(AppTheme).itemBody,
                )
            }
        }
    }
}
