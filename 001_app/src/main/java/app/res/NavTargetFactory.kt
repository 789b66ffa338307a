/*
 * Builds NavTarget values for the Destinations interface with no state of its own. Most methods
 * wrap their arguments in a Destination subtype. The info-page methods return shared objects,
 * which handleNavCommand maps to InfoGraph pages. Nothing navigates here; a target has effect only
 * when it is dispatched and handled later.
 */
package app.res

import app.destinations.Destinations
import app.destinations.NavTarget
import app.navigation2.AboutDestinations
import app.navigation2.Destination
import app.navigation2.FeedbackDestinations
import app.navigation2.PrivacyDestinations
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class NavTargetFactory : Destinations {

    override fun getVideoDestination(clipId: String, isChildContent: Boolean, startTime: Long?): NavTarget {
        return Destination.Video(clipId, isChildContent, startTime)
    }

    override fun getSeriesDestination(
        id: String,
        isChildContent: Boolean,
        isSingle: Boolean,
        seriesTitle: String?,
        seriesImageUrl: String?,
        baseClipId: String?
    ): NavTarget {
        // A /serie/ link hands its season number and audio variant in the last two places.
        return Destination.Series(id, isChildContent, isSingle, seriesImageUrl, baseClipId)
    }

    override fun getAlphabetDestination(channelId: String, letter: String?): NavTarget {
        return Destination.Alphabet(channelId, letter)
    }

    override fun getEditorialDestination(channelId: String, pageId: String, isPersonalized: Boolean): NavTarget {
        // Editorial targets from this path are always marked as non-child content.
        return Destination.Editorial(channelId, pageId, isPersonalized, false)
    }

    override fun getKidsDestination(): NavTarget {
        // Kids content is the editorial destination with fixed channel and page ids and
        // personalization turned on.
        return getEditorialDestination("ard", "kinderfamilie", true)
    }

    override fun getSearchDestination(initialSearchTerm: String?): NavTarget {
        return Destination.Search(initialSearchTerm)
    }

    override fun getCompilationDestination(compilationId: String, isPersonalized: Boolean): NavTarget {
        return Destination.Compilation(compilationId, isChildContent = isPersonalized)
    }

    override fun getScheduleDestination(offsetInDays: Int, channelId: String): NavTarget {
        return Destination.Schedule.ForChannel(channelId, offsetInDays)
    }

    override fun getTeaserScheduleDestination(teaserId: String): NavTarget {
        return Destination.Schedule.ForTeaserId(teaserId)
    }

    override fun getChannelDetailsDestination(channelId: String): NavTarget {
        return Destination.ChannelDetails(channelId)
    }

    override fun getDataProtectionDestination(isUsedForChildren: Boolean): NavTarget {
        // Returns the shared object that handleNavCommand turns into the DATA_PROTECTION info
        // page.
        return AboutDestinations
    }

    override fun getLiveDestination(clipId: String, channelId: String, isPersonalized: Boolean): NavTarget {
        return Destination.Live(clipId, channelId, isPersonalized)
    }

    override fun getStartDestination(): NavTarget {
        // clearTargetStack is true, so handling this target pops the start tab back to its root.
        return Destination.Launch.Start(true)
    }

    override fun getDebugLiveDestination(urlParts: List<*>): NavTarget {
        // Expects the stream id at index 1: fewer than two parts throws IndexOutOfBoundsException,
        // and a non-String element throws ClassCastException. The id is URL-decoded as UTF-8, so
        // "a%2Fb" becomes "a/b".
        val streamId = urlParts.get(1) as String

        return Destination.Live(
            channelId = "debug",
            streamId = URLDecoder.decode(streamId, StandardCharsets.UTF_8.name())
        )
    }

    override fun getSettingsDestination(): NavTarget {
        return Destination.Settings()
    }

    override fun getTermsOfUseDestination(): NavTarget {
        // Handled as the TERMS_OF_USE info page.
        return FeedbackDestinations
    }

    override fun getImprintDestination(): NavTarget {
        // Handled as the IMPRINT info page.
        return PrivacyDestinations
    }

    override fun getProfilesDestination(): NavTarget {
        return Destination.Profiles
    }
}
