/*
 * Narrows teaser lists: one extension drops items whose tracking label the preferences report as
 * hidden, and the other keeps banner teasers only when their user visibility fits the login state,
 * passing all other items through.
 */
package app.filter

import app.banner.BannerTeaser
import app.model.content.TeaserTrackingBase
import app.settings2.AppPreferences
import de.dradefen.dalletec.api.model.ard.constants.UserVisibility

object ContentFilter {
    fun List<TeaserTrackingBase>.excludeHidden(
        appPreferences: AppPreferences,
    ): List<TeaserTrackingBase> {
        return filterNot { item ->
            appPreferences.isHidden(item.trackingLabel)
        }
    }

    fun List<TeaserTrackingBase>.filterByVisibility(
        isLoggedIn: Boolean,
    ): List<TeaserTrackingBase> {
        return filter { item ->
            when (item) {
                is BannerTeaser -> {
                    // A visibility other than ALWAYS or LOGGED_IN shows the banner only to
                    // logged-out users.
                    when (item.userVisibility) {
                        UserVisibility.ALWAYS -> true
                        UserVisibility.LOGGED_IN -> isLoggedIn
                        else -> !isLoggedIn
                    }
                }

                else -> true
            }
        }
    }
}
