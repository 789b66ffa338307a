package epg

import app.main.VideoDetailViewModel
import app.player.BasePageFragment
import de.dradefen.dalletec.tracking.events.PianoEventTracker

/** Base of the guide screen: its tracker, the activity's shared view model, its screen id and back handling. */
abstract class BaseEpgFragment : BasePageFragment() {

    fun getTracker(): PianoEventTracker = eventTracker

    fun getViewModelState(): VideoDetailViewModel = profileViewModel

    abstract fun getScreenId(): String

    /** True when the screen consumed the back press. */
    open fun onBackPressed(): Boolean = false
}
