/*
 * Fifteen string resource ids: a general set, a contentBlocked set and a profile set, each with
 * title, message, confirm and cancel, plus three action labels.
 */
package warning

import de.dradefen.dalletec.R

/** The texts of the child-content warnings (synetix dialogs). */
object PromoStrings {
    val title = R.string.child_warning_title
    val message = R.string.child_warning_message
    val cancel = R.string.child_warning_cancel
    val confirm = R.string.child_warning_confirm
    /**
     * One label for each ChildWarningAction entry: LOGIN, SWITCH_PROFILE and ADD_PROFILE.
     */
    val loginAction = R.string.child_warning_login
    val switchProfileAction = R.string.child_warning_switch_profile
    val addProfileAction = R.string.child_warning_add_profile
    val contentBlockedTitle = R.string.child_warning_blocked_title
    val contentBlockedMessage = R.string.child_warning_blocked_message
    val contentBlockedConfirm = R.string.child_warning_blocked_confirm
    val contentBlockedCancel = R.string.child_warning_blocked_cancel
    val profileTitle = R.string.child_warning_profile_title
    val profileMessage = R.string.child_warning_profile_message
    val profileConfirm = R.string.child_warning_profile_confirm
    val profileCancel = R.string.child_warning_profile_cancel
}
