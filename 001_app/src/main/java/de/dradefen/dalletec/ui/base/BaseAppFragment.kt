/*
 * Reports page views through the injected event tracker only while the fragment is shown, and
 * fades its view on visibility changes. A page set while hidden is stored and reported on the next
 * unhide, and setPage on a visible fragment reports at once.
 */
package de.dradefen.dalletec.ui.base

import androidx.fragment.app.Fragment
import de.fennevik.core.common.idlingresource.MutableIdlingResource
import de.dradefen.dalletec.core.base.BaseARDFragment
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.preferences.AppPreferences
import de.dradefen.dalletec.tracking.events.EventTracker
import de.dradefen.dalletec.tracking.video.VideoTracker
import javax.inject.Inject

abstract class BaseAppFragment : BaseARDFragment() {

    @Inject
    lateinit var eventTracker: EventTracker
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var videoTracker: VideoTracker

    @Inject
    lateinit var idlingResource: MutableIdlingResource

    private var page: Page<*>? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && page != null) {
            eventTracker.trackPage(page!!)
        }

        if (hidden) {
            // Hiding drops alpha to zero at once, while showing animates it back to full opacity
            // over 350 ms.
            this.view?.alpha = 0.0f
        } else {
            this.view?.animate()?.alpha(1.0f)?.setDuration(350L)
        }
    }

    open fun setPage(page: Page<*>?) {
        this.page = page
        if (!isHidden && page != null) {
            eventTracker.trackPage(page)
        }
    }

    open fun hasSameArgumentsAs(fragment: Fragment): Boolean {
        return false
    }
}
