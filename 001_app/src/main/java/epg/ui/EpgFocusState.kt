package epg.ui

import androidx.compose.ui.focus.FocusRequester

/** The guide's shared focus target: the last focused teaser, which a filter click returns to. */
class EpgFocusState {
	val focusRequester = FocusRequester()
}
