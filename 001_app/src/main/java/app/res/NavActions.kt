/*
 * Turns each NavigationEvent into calls on a NavController, or into activity launches. Up, graph
 * and route events go straight through with the caller's options. A TargetNavigation is cast to
 * Destination and mapped either to a typed graph or route object, or to an external screen opened
 * through AccountLinkLauncher; when no activity can handle that screen, the code falls back to an
 * in-app login graph. Live, ZendeniaLive and ChannelDetails take three steps in order: leave any
 * search screens, switch to a top-level tab through navigateToTopLevel, then push the detail
 * screen. Tab switching uses configureTopLevelNav so that each tab's back stack is saved and
 * restored.
 */
package app.res

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.alphabet.AlphabetGraph
import app.channel2.LiveGraph
import app.channel2.LiveNavTargetType
import app.compilation.detail.CompilationGraph
import app.config3.AppEnvironment
import app.destinations.FlagHolder
import app.destinations.GraphNavigation
import app.destinations.NavigationEvent
import app.destinations.RouteNavigation
import app.destinations.TargetNavigation
import app.destinations.getStartDestinationBackStackEntry
import app.login2.AccountLinkLauncher
import app.login2.LoginGraph
import app.login2.ResetPinGraph
import app.media.filetype.UrlUtils
import app.navgraph.ChannelTabRootGraph
import app.navgraph.LiveTabRootGraph
import app.navgraph.ProgramTabRootGraph
import app.navgraph.StartTabRootGraph
import app.navigation2.AboutDestinations
import app.navigation2.Destination
import app.navigation2.FeedbackDestinations
import app.navigation2.PrivacyDestinations
import app.navigation2.SettingsDestinations
import app.search2.SearchGraph
import app.teaser2.ConfirmationDialog
import app.player4.VideoGraph
import de.dradefen.apps.ui.dependency.licenses.mobile.DependencyLicensesActivity
import de.dradefen.dalletec.ui.login.LoginNavTargetType
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.series.SeriesGraph
import de.dradefen.dalletec.ui.series.SeriesNavTargetType
import de.dradefen.dalletec.ui.settings.info.InfoPageType
import epg.EpgGraph
import epg.EpgNavTargetType
import info.navigation.InfoGraph
import zendenia.ZendeniaVideoGraph
import logging.compositeLogger
import profile.ProfileGraph
import res.StringResources
import java.util.Locale
import ui.channel.ChannelDetailRoute
import ui.editorial.EditorialGraph
import ui.live.zendenia.ZendeniaLiveGraph
import ui.settings.SettingsGraph

/**
 * The outer when is not exhaustive, so event types not listed here fall to the final else and are
 * ignored. Each outer branch ends in Unit so that the expression body has one result.
 */
suspend fun NavController.handleNavCommand(
    navContext: Context,
    accountLinkLauncher: AccountLinkLauncher,
    command: NavigationEvent
) = when (command) {
    is NavigationEvent.NavigateUp -> {
        (this.navigateUp())
        Unit
    }

    is GraphNavigation -> {
        // The caller's options lambda is applied unchanged to the typed graph object.
        this.navigate(command.graph, command.navOptionsBuilder)
        Unit
    }

    is RouteNavigation -> {
        this.navigate(command.route, command.navOptionsBuilder)
        Unit
    }

    is TargetNavigation -> {
        // Only Destination targets are handled; any other NavTarget makes this cast throw
        // ClassCastException.
        when (val target = command.target as Destination) {
            is Destination.Editorial -> {
                navigate(
                    EditorialGraph(target.channelId, target.pageId, target.isPersonalized, target.isChildContent),
                    command.navOptionsBuilder
                )
            }
            is Destination.Series -> {
                // ForId is used only when season and variant are both null. For example, season =
                // 2 with variant = null still selects ForSeason and passes the null variant
                // through. ForSeason always receives null in its third slot.
                navigate(
                    SeriesGraph(if (target.season == null && target.variant == null) SeriesNavTargetType.ForId(target.seriesId, target.isSingle, target.isChildContent)
                        else SeriesNavTargetType.ForSeason(target.seriesId, target.isSingle, null, target.isChildContent, target.season, target.variant)),
                    command.navOptionsBuilder
                )
            }
            is Destination.Alphabet -> {
                navigate(
                    AlphabetGraph(target.channelId, target.letter),
                    command.navOptionsBuilder
                )
            }
            is Destination.Live -> {
                // A null currentDestination counts as not in search because of the == true check.
                // Popping to the graph's start destination with inclusive false keeps that start
                // entry and removes the search screens above it, so they do not stay under the
                // live screen.
                if (currentDestination?.isInSearchHierarchy() == true) {
                    this.graph.findStartDestination().route?.let { popBackStack(it, false) }
                }
                // Switches to the live tab and clears it down to its root (true), so the stream
                // opened below is the only screen above that root.
                navigateToTopLevel(Destination.Launch.Live(true))


                // Pushed after the tab switch, so it lands on top of the live tab's stack rather
                // than on the previous tab's stack.
                navigate(
                    LiveGraph(LiveNavTargetType.Stream(target.channelId, target.streamId, target.isChildContent, target.isChannelSite)),
                    command.navOptionsBuilder
                )
            }
            is Destination.Schedule.ForChannel -> {
                navigate(
                    EpgGraph(EpgNavTargetType.ForChannel(target.channelId, target.offsetInDays)),
                    command.navOptionsBuilder
                )
            }
            is Destination.Schedule.ForTeaserId -> {
                navigate(
                    EpgGraph(EpgNavTargetType.ForTeaserId(target.teaserId)),
                    command.navOptionsBuilder
                )
            }
            is Destination.Compilation -> {
                navigate(
                    CompilationGraph(target.compilationId, target.sourceChannelId, target.isChildContent),
                    command.navOptionsBuilder
                )
            }
            is Destination.Launch -> {
                this.navigateToTopLevel(target)
            }
            Destination.Logout -> {
                try {
                    // Logout happens in an external activity. The fallback opens the login feature
                    // with a tag naming this action, then resets the app to the start tab.
                    accountLinkLauncher.openLogout(navContext)
                } catch (e: ActivityNotFoundException) {
                    accountLinkLauncher.openLoginFeature(navContext, "openAmsLogout")
                    navigate(StartTabRootGraph) { popUpToRoot() }
                }
            }
            is Destination.Profiles -> {
                navigate(ProfileGraph, command.navOptionsBuilder)
            }
            is Destination.Search -> {
                navigate(SearchGraph(target.query), command.navOptionsBuilder)
            }
            is Destination.Settings -> {
                navigate(SettingsGraph(target.showHelpPage), command.navOptionsBuilder)
            }
            SettingsDestinations -> {
                navigate(InfoGraph(InfoPageType.SETTINGS), command.navOptionsBuilder)
            }
            is Destination.ZendeniaVideo -> {
                navigate(
                    ZendeniaVideoGraph(target.videoId, target.isRecommendation, target.isFirstRecommendation),
                    command.navOptionsBuilder
                )
            }
            is Destination.ExternalLink -> {
                try {
                    var url = UrlUtils.normalizeUrl(target.url)
                    if (!url.startsWith("https://")) {
                        url = "https://www.media-library.example/" + target.url.trimStart('/')
                    }
                    navContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (ex: Exception) {
                    compositeLogger.logException(ex, "openExternalLinkTeaser: ")
                }
            }
            is Destination.Video -> {
                val destV = target
                navigate(
                    VideoGraph(destV.videoId, destV.isChildContent, destV.startTime, destV.headerImageUrl, destV.isRecommendation, destV.isFirstRecommendation),
                    command.navOptionsBuilder
                )
            }
            is Destination.Login -> {
                // Shared by both environment paths below. The in-app fallback opens the
                // age-verification login screen when showAgeVerification is set, and otherwise the
                // plain login screen.
                fun launchAmsLogin() {
                    try {
                        accountLinkLauncher.openLogin(navContext)
                    } catch (e: ActivityNotFoundException) {
                        accountLinkLauncher.openLoginFeature(navContext, "openAmsLogin")
                        navigate(if (target.showAgeVerification) LoginGraph(LoginNavTargetType.AGE_VERIFICATION) else LoginGraph(LoginNavTargetType.LOGIN), command.navOptionsBuilder)
                    }
                }
                val environment = AppEnvironment.instance
                if (environment.isNonProduction) {
                    // In non-production builds, login starts only from the dialog's confirm
                    // callback, not at once. The cast requires navContext to be a MainActivity and
                    // throws otherwise.
                    ConfirmationDialog(navContext as MainActivity) { _, _ ->
                        launchAmsLogin()
                    }.show()
                    val environmentHint = navContext.getString(
                        StringResources.loginEnvironmentHint,
                        environment.currentStage.label.uppercase(Locale.ROOT)
                    )
                } else {
                    launchAmsLogin()
                }
            }
            PrivacyDestinations -> {
                // PrivacyDestinations, FeedbackDestinations and AboutDestinations map to IMPRINT,
                // TERMS_OF_USE and DATA_PROTECTION. This pairing comes from the code, not from the
                // object names.
                navigate(InfoGraph(InfoPageType.IMPRINT), command.navOptionsBuilder)
            }
            FeedbackDestinations -> {
                navigate(InfoGraph(InfoPageType.TERMS_OF_USE), command.navOptionsBuilder)
            }
            AboutDestinations -> {
                navigate(InfoGraph(InfoPageType.DATA_PROTECTION), command.navOptionsBuilder)
            }
            Destination.DependencyLicenses -> {
                // Starts a separate activity, so the NavController back stack is left unchanged.
                DependencyLicensesActivity.start(navContext)
            }
            Destination.ZendeniaLive -> {
                // Uses the same leave-search, switch-tab, push order as Destination.Live, with the
                // Zendenia live graph on top.
                if (currentDestination?.isInSearchHierarchy() == true) {
                    this.graph.findStartDestination().route?.let { popBackStack(it, false) }
                }
                navigateToTopLevel(Destination.Launch.Live(true))

                navigate(ZendeniaLiveGraph, command.navOptionsBuilder)
            }
            is Destination.ChannelDetails -> {
                if (currentDestination?.isInSearchHierarchy() == true) {
                    this.graph.findStartDestination().route?.let { popBackStack(it, false) }
                }
                // Same order as the live case, but it clears the channel tab before pushing the
                // channel detail route.
                navigateToTopLevel(Destination.Launch.Channel(true))

                navigate(ChannelDetailRoute(target.channelId), command.navOptionsBuilder)
            }
            is Destination.AccountDetails -> {
                try {
                    // This branch and the token branches below share one pattern. They try an
                    // external account screen with target.token. On ActivityNotFoundException they
                    // open the login feature with a branch-specific tag and then navigate to an
                    // in-app login graph. Other exceptions are not caught.
                    accountLinkLauncher.openAccountManagement(navContext, target.token)
                } catch (e: ActivityNotFoundException) {
                    accountLinkLauncher.openLoginFeature(navContext, "openAmsAccountDetails")
                    navigate(LoginGraph(LoginNavTargetType.ACCOUNT_SETTINGS), command.navOptionsBuilder)
                }
            }
            Destination.LoginAccountSettings -> {
                // Goes straight to the in-app account settings screen, without trying an external
                // activity first.
                navigate( LoginGraph(LoginNavTargetType.ACCOUNT_SETTINGS), command.navOptionsBuilder)
            }
            is Destination.ResetChildPin -> {
                try {
                    accountLinkLauncher.openChildPinSettings(navContext, target.token)
                } catch (e: ActivityNotFoundException) {
                    accountLinkLauncher.openLoginFeature(navContext, "openAmsResetChildPin")
                    navigate(LoginGraph(LoginNavTargetType.ACCOUNT_SETTINGS), command.navOptionsBuilder)
                }
            }
            is Destination.AgeVerification -> {
                try {
                    accountLinkLauncher.openAgeRating(navContext, target.token)
                } catch (e: ActivityNotFoundException) {
                    accountLinkLauncher.openLoginFeature(navContext, "openAmsAgeVerification")
                    navigate(LoginGraph(LoginNavTargetType.AGE_VERIFICATION), command.navOptionsBuilder)
                }
            }
            is Destination.AddProfile -> {
                try {
                    accountLinkLauncher.openProfileCreation(navContext, target.token)
                } catch (e: ActivityNotFoundException) {
                    accountLinkLauncher.openLoginFeature(navContext, "openAmsAddProfile")
                    navigate(LoginGraph(LoginNavTargetType.ACCOUNT_SETTINGS), command.navOptionsBuilder)
                }
            }
            is Destination.ProfileSettings -> {
                try {
                    accountLinkLauncher.openProfileEditing(navContext, target.token)
                } catch (e: ActivityNotFoundException) {
                    accountLinkLauncher.openLoginFeature(navContext, "openAmsProfileSettings")
                    navigate(LoginGraph(LoginNavTargetType.ACCOUNT_SETTINGS), command.navOptionsBuilder)
                }
            }
            is Destination.ResetPin -> {
                try {
                    // Opens the same external screen as AccountDetails, but falls back to
                    // ResetPinGraph instead of account settings.
                    accountLinkLauncher.openAccountManagement(navContext, target.token)
                } catch (e: ActivityNotFoundException) {
                    accountLinkLauncher.openLoginFeature(navContext, "openAmsResetPin")
                    navigate(ResetPinGraph, command.navOptionsBuilder)
                }
            }
        }
    }

    else -> Unit
}

/**
 * The when covers the four Launch subtypes, with one tab root graph each. After switching tabs,
 * clearTargetStack finds that tab's start back stack entry and pops to it non-inclusively, which
 * drops any screens restored above the tab root. If the entry or its route is null, nothing is
 * popped.
 */
private fun NavController.navigateToTopLevel(launchTarget: Destination.Launch) {
    val targetNavGraph: FlagHolder = when (launchTarget) {
        is Destination.Launch.Start -> StartTabRootGraph
        is Destination.Launch.Channel -> ChannelTabRootGraph
        is Destination.Launch.Live -> LiveTabRootGraph
        is Destination.Launch.Program -> ProgramTabRootGraph
    }

    navigate(targetNavGraph) {
        configureTopLevelNav(this@navigateToTopLevel)
    }

    if (launchTarget.clearTargetStack) {
        val launchBackStackEntry = getStartDestinationBackStackEntry(targetNavGraph)
        launchBackStackEntry?.destination?.route?.let { targetRoute ->
            this.popBackStack(targetRoute, inclusive = false)
        }
    }

}

/**
 * Takes the controller as a parameter because the builder cannot see the graph. Popping to the
 * whole graph's start destination with saveState keeps the state of the tab being left.
 * launchSingleTop prevents a second copy of the tab root, and restoreState brings back the saved
 * stack of the tab being entered.
 */
private fun NavOptionsBuilder.configureTopLevelNav(navController: NavController) {
    popUpTo(navController.graph.findStartDestination().id) {
        saveState = true
    }
    launchSingleTop = true
    restoreState = true
}

private fun NavOptionsBuilder.popUpToRoot() {
    // Removes everything above StartTabRootGraph; without inclusive set, the root itself stays.
    // Used only by the logout fallback.
    popUpTo(StartTabRootGraph)
}

// true when this destination or one of its parents is the search graph
private fun NavDestination.isInSearchHierarchy(): Boolean {
    // hierarchy starts at this destination and then walks its parents, so both a search screen and
    // a nested screen inside SearchGraph match.
    return hierarchy.any { it.hasRoute(SearchGraph::class) }
}
