/*
 * Defines the closed set of navigation targets, each a data class or data object whose properties
 * are the arguments needed to open that target. Because the interface is sealed, an exhaustive
 * `when` over Destination must be updated whenever a subtype is added. Data classes compare by
 * value, so two targets with equal arguments are equal, while targets without arguments are single
 * data objects. Schedule and Launch group related targets under nested sealed interfaces that also
 * extend Destination.
 */
package app.navigation2

import app.destinations.NavTarget

sealed interface Destination : NavTarget {
    data object Profiles : Destination

    /**
     * Only videoId and isChildContent must be passed; the other arguments default to null or
     * false.
     */
    data class Video(
        val videoId: String,
        val isChildContent: Boolean,
        val startTime: Long? = null,
        val headerImageUrl: String? = null,
        val isRecommendation: Boolean = false,
        val isFirstRecommendation: Boolean = false,
    ) : Destination

    data class Compilation(
        val compilationId: String,
        val sourceChannelId: String? = null,
        val isChildContent: Boolean = false,
    ) : Destination

    data class Series(
        val seriesId: String,
        val isSingle: Boolean = false,
        val isChildContent: Boolean = false,
        val season: String? = null,
        val variant: String? = null,
    ) : Destination

    data class Search(val query: String? = null) : Destination

    data class AccountDetails(val token: String) : Destination

    data class AddProfile(val token: String) : Destination

    data class ProfileSettings(val token: String) : Destination

    data class ChannelDetails(val channelId: String) : Destination

    /**
     * A schedule is opened either for a channel plus a day offset or for a teaser id, and a `when`
     * over Schedule needs only these two branches.
     */
    sealed interface Schedule : Destination {
        data class ForChannel(
            val channelId: String,
            val offsetInDays: Int,
        ) : Schedule

        data class ForTeaserId(val teaserId: String) : Schedule
    }

    sealed interface Launch : Destination {
        /**
         * Every Launch variant must supply this flag, so code holding any Launch can read it
         * without matching the concrete variant.
         */
        val clearTargetStack: Boolean

        data class Start(override val clearTargetStack: Boolean) : Launch

        data class Channel(override val clearTargetStack: Boolean) : Launch

        data class Live(override val clearTargetStack: Boolean) : Launch

        data class Program(override val clearTargetStack: Boolean) : Launch
    }

    data class Alphabet(
        val channelId: String,
        val letter: String? = null,
    ) : Destination

    data class Settings(val showHelpPage: Boolean = false) : Destination

    /**
     * This is a separate type from Launch.Live, so the two never compare equal and are matched
     * separately.
     */
    data class Live(
        val streamId: String,
        val channelId: String,
        val isChildContent: Boolean = false,
        val isChannelSite: Boolean = false,
    ) : Destination

    /**
     * Unlike most targets here, none of these arguments has a default.
     */
    data class Editorial(
        val channelId: String,
        val pageId: String,
        val isChildContent: Boolean,
        val isPersonalized: Boolean,
    ) : Destination

    data object LoginAccountSettings : Destination

    data class Login(val showAgeVerification: Boolean) : Destination

    data class ResetPin(val token: String) : Destination

    data class ResetChildPin(val token: String) : Destination

    data object ZendeniaLive : Destination

    data class ZendeniaVideo(
        val videoId: String,
        val isRecommendation: Boolean = false,
        val isFirstRecommendation: Boolean = false,
    ) : Destination

    data class AgeVerification(val token: String) : Destination

    data object DependencyLicenses : Destination

    data class ExternalLink(
        val url: String,
        val isChildContent: Boolean = false,
    ) : Destination

    data object Logout : Destination
}
