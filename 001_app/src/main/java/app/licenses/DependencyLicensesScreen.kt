/*
 * Shows a list of the app's dependency libraries and, when one is selected, a dialog with that
 * library's name and license. The public screen composable collects the view model's state with
 * lifecycle awareness and passes it, with the view model's onEvent, to a private content
 * composable that holds no state of its own. User actions go back only as events: back click,
 * selecting a library, and dismissing the dialog by selecting null. The dialog's visibility
 * follows the state's selectedLibrary, so it opens and closes only when the view model updates the
 * state.
 */
package app.licenses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import designsystem.AppTheme
import designsystem.ButtonIcons
import app.designsystem.getTypography
import app.licenses2.LicensesEvent as DependencyLicensesScreenEvent
import app.licenses2.LicensesState
import app.licenses2.LicensesViewModel
import app.resources.ids.ResourceIds
import ui.appbar2.TopAppBarIconButton
import ui.appbar2.topAppBar
import app.ui.state.Screen
import app.ui3.plus

/**
 * Renders whatever state it is given and reports each user action through onEvent instead of
 * changing anything itself.
 */
@Composable
private fun DependencyLicensesContent(
    state: LicensesState,
    onEvent: (DependencyLicensesScreenEvent) -> Unit,
) {
    Screen(
        topBar = {
            topAppBar(
                title = { Text(stringResource(ResourceIds.licensesTitle), color = AppTheme.colors.contentColor, style = AppTheme.getTypography().title) },
                navigationIcon = {
                    TopAppBarIconButton(
                        onClick = { onEvent(DependencyLicensesScreenEvent.OnBackClick) },
                        iconId = ButtonIcons.Back,
                        contentDescription = "Zurück",
                    )
                },
            )
        },
    ) {
        // The content padding is the padding the Screen hands to this lambda plus the theme's p
        // padding on every side, and items are spaced by the theme's m spacing.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = it.padding + PaddingValues(AppTheme.paddings.p),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.m),
        ) {
            // For any state other than Data the list has no items, so only the top bar is shown.
            if (state is LicensesState.Data) {
                // Keys must be unique within the list: two libraries whose ids give the same
                // string would make the lazy list throw. Tapping an item sends SelectLibrary, and
                // the dialog appears once the state reports that library as selected.
                items(
                    state.libraries,
                    // A LibraryId is no type a Bundle takes, so the key is its string form.
                    key = { it.id.toString() },
                ) { library ->
                    LibraryItem(
                        library,
                        { onEvent(DependencyLicensesScreenEvent.SelectLibrary(library)) },
                        modifier = Modifier.fillParentMaxWidth(),
                    )
                }
            }
        }

        // Shows the selected library's license in a dialog.
        (state as? LicensesState.Data)?.selectedLibrary?.let { library ->
            Dialog(
                onDismissRequest = { onEvent(DependencyLicensesScreenEvent.SelectLibrary(null)) },
            ) {
                // The 48 dp vertical padding keeps the card away from the dialog window's top and
                // bottom edges.
                Card(
                    modifier = Modifier.padding(vertical = 48.dp),
                    shape = RoundedCornerShape(AppTheme.corners.m),
                    colors = CardDefaults.cardColors(
                        containerColor = AppTheme.colors.background0,
                    ),
                ) {
                    // verticalScroll comes before padding, so the 16 dp inset scrolls with the
                    // text. The scroll state is remembered only while the dialog is shown, so
                    // reopening it starts at the top.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The library name is limited to one line and cut with an ellipsis when it
                        // is too long.
                        Text(
                            text = library.name,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.foreground0,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = AppTheme.getTypography().title,
                        )
                        // Without a license, the dialog shows only the name. The license name has
                        // no line limit and sits in a scrolling column, so it wraps rather than
                        // being cut.
                        library.license?.let { license ->
                            Spacer(Modifier.height(8.dp))
                            Text(
                                text = license.name,
                                modifier = Modifier.fillMaxWidth(),
                                color = AppTheme.colors.foreground0,
                                overflow = TextOverflow.Ellipsis,
                                style = AppTheme.getTypography().title,
                            )
                            // The full license text is shown only when the license has one.
                            // Otherwise the dialog ends after the license name.
                            license.text?.let { text ->
                                Spacer(Modifier.height(8.dp))
                                Text(
                                    text = text,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = AppTheme.colors.foreground0,
                                    overflow = TextOverflow.Ellipsis,
                                    style = AppTheme.getTypography().body,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The default view model comes from Hilt and is scoped to the nearest ViewModelStoreOwner, so it
 * keeps its state across recomposition.
 */
@Composable
fun DependencyLicensesScreen(
    viewModel: LicensesViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the content.
    val state by viewModel.state.collectAsStateWithLifecycle()

    DependencyLicensesContent(
        state = state,
        onEvent = viewModel::onEvent,
    )
}
