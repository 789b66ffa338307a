/*
 * Lays out a list of profiles as a centered grid with an optional trailing add-profile slot,
 * followed by an edit button. ProfileList picks the column count from screen orientation and hands
 * it to ProfileGrid. ProfileGrid splits slot indices into rows, and RowSpacer pads short rows on
 * both sides. Selecting a profile reports its userId, and the edit button reports the userId of
 * the entry flagged as the current user.
 */
package app.ui.menu

import android.content.res.Configuration
import app.actions.Buttons.secondaryButton
import app.button.ActionStyle
import app.auth.model.ContentEntity
import app.resources.ids.ResourceIds
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import designsystem.ButtonIcons
import ui.scroll.horizontalScrollWithScrollbar
import ui.scroll.verticalScrollWithScrollbar

@Composable
private fun ProfileGrid(
  list: List<ContentEntity>,
  showAddButton: Boolean,
  columns: Int,
  onAddProfile: () -> Unit,
  onSelectProfile: (String) -> Unit,
) {
  // The add button takes one extra slot whose index equals list.size, so it always comes last.
  val count = if (showAddButton) list.size + 1 else list.size
  // For example, 4 profiles plus the add button give 5 slots; with 3 columns the rows are [0, 1,
  // 2] and [3, 4].
  val rows = (0 until count).chunked(columns)
  for (row in rows) {
    Row(
      modifier = Modifier
        .widthIn(max = 160.dp * columns)
        .fillMaxWidth()
        .horizontalScrollWithScrollbar(rememberScrollState(), columns > 3),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.Top,
    ) {
      // For a row of 2 slots in 3 columns, each of the two spacers gets weight 0.5.
      RowSpacer(row.size, columns)
      for (index in row) {
        if (index == list.size) {
          AddProfileButton(onAddProfile)
          continue
        }
        val profile = list[index]
        Profile(profile, { (::notifySelected)(onSelectProfile, profile) })
      }
      RowSpacer(row.size, columns)
    }
  }
}

@Composable
fun ColumnScope.ProfileList(
  profileList: List<ContentEntity>,
  showAddButton: Boolean,
  onEditProfile: (String) -> Unit,
  onAddProfile: () -> Unit,
  onSelectProfile: (String) -> Unit,
) {
  Column(
    modifier =
      Modifier
        .align(Alignment.CenterHorizontally)
        .weight(1f)
        .verticalScrollWithScrollbar(rememberScrollState())
        .padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    val orientation = LocalConfiguration.current.orientation
    val landscape = orientation == Configuration.ORIENTATION_LANDSCAPE
    // In landscape, 5 profiles give 6 columns and 12 profiles are capped at 9. The +1 is added
    // whether or not the add button is shown. Portrait always uses 3 columns.
    val columns = if (landscape) (profileList.size + 1).coerceAtMost(9) else 3
    ProfileGrid(
      profileList,
      showAddButton,
      columns,
      onAddProfile,
      onSelectProfile,
    )
    Spacer(Modifier.height(8.dp))
    val secondaryText = stringResource(ResourceIds.editProfileLabel)
    secondaryButton(
      { (::selectFirstMatching)(onEditProfile, profileList) },
      secondaryText,
      style = ActionStyle.IconContent(ButtonIcons.edit),
    )
  }
}

@Composable
private fun RowScope.RowSpacer(
  rowSize: Int,
  columns: Int,
) {
  val spaces = columns - rowSize
  // A full row gets no spacer, since a weight of zero is not added.
  if (spaces == 0) return
  // Half of the missing slots on each side keeps a partly filled row centered
  Spacer(Modifier.weight(spaces / 2f))
}

private fun notifySelected(
  onSelect: (String) -> Unit,
  profile: ContentEntity,
) {
  onSelect.invoke(profile.userId)
}

private fun selectFirstMatching(
  onSelect: (String) -> Unit,
  profiles: List<ContentEntity>,
) {
  // first throws NoSuchElementException when no profile is selected, so at least one entry must
  // report isCurrentUser.
  val value = profiles.first { it.isCurrentUser }.userId
  onSelect.invoke(value)
}
