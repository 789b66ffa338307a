package app.injection

import de.fennevik.core.common.idlingresource.MutableIdlingResource as ChannelStateSource
import de.fennevik.core.common.idlingresource.SimpleIdlingResource as EspressoIdlingResource
import de.fennevik.core.common.idlingresource.NoOpIdlingResource

/**
 * Idling resources.
 */
class IdlingResources {

    companion object {
        /**
         * Each name is passed to whichever implementation is returned, so both variants carry the
         * same resource name.
         */
        private const val RESOURCE_DATA = "idlingresource_data"
        private const val RESOURCE_VIDEO = "idlingresource_video"
        private const val RESOURCE_VIEWS = "idlingresource_views"
    }

    /**
     * Returns, if espresso is using idling resources.
     */
    private fun isIdlingEnabled(): Boolean {
        // Always false, so every getter below returns a NoOpIdlingResource.
        return false
    }

    /**
     * Provides [IdlingResource] for espresso to wait for the data to be loaded.
     */
    @Suppress("FunctionOnlyReturningConstant")
    fun getDataIdlingResource(): ChannelStateSource {
        return if (isIdlingEnabled()) EspressoIdlingResource(RESOURCE_DATA) else NoOpIdlingResource(
            RESOURCE_DATA
        )
    }

    /**
     * Provides [IdlingResource] for espresso to wait for the video to be loaded.
     */
    @Suppress("FunctionOnlyReturningConstant")
    fun getVideoIdlingResource(): ChannelStateSource {
        // The video and views resources start idle; the data resource does not.
        return if (isIdlingEnabled()) EspressoIdlingResource(RESOURCE_VIDEO).apply { setIdle(true) } else NoOpIdlingResource(
            RESOURCE_VIDEO
        )
    }

    /**
     * Provides [IdlingResource] for espresso to wait for the view that shall be checked.
     */
    @Suppress("FunctionOnlyReturningConstant")
    fun getViewsIdlingResource(): ChannelStateSource {
        return if (isIdlingEnabled()) EspressoIdlingResource(RESOURCE_VIEWS).apply { setIdle(true) } else NoOpIdlingResource(
            RESOURCE_VIEWS
        )
    }

}
