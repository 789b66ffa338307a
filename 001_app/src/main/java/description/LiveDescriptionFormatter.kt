package description

import android.content.Context
import app.live.LiveDetailModel

/** The description of what runs now on a live channel, as the live screen's header shows it. */
object LiveDescriptionFormatter {
    /** The running programme's description; empty when nothing runs now. */
    fun format(model: LiveDetailModel, context: Context): CharSequence =
        model.nowPlaying?.description.orEmpty()
}
