package resources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.dradefen.dalletec.R

/** The pictures of the app update dialog: optional update (with cancel) and forced update. */
object DialogImages {
    @DrawableRes val withCancel = R.drawable.update_dialog_optional
    @DrawableRes val withoutCancel = R.drawable.update_dialog_required
}

/** The texts of the app update dialog; the messages take the app's name. */
object DialogStrings {
    @StringRes val titleWithCancel = R.string.update_dialog_title_optional
    @StringRes val titleWithoutCancel = R.string.update_dialog_title_required
    @StringRes val messageWithCancel = R.string.update_dialog_message_optional
    @StringRes val messageWithoutCancel = R.string.update_dialog_message_required
    @StringRes val confirmLabel = R.string.update_dialog_confirm
    @StringRes val cancelLabel = R.string.update_dialog_later
}
