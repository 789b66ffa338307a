/*
 * Assembles the nested graph rooted at AppGraph. Each tab root graph gets its own set of feature
 * graphs, handed in as builder lambdas. The editorial, compilation, series and Zendenia/video
 * builders are therefore passed separately to every tab and to search that uses them. Profile,
 * search, login, reset-PIN, info and settings graphs sit directly under AppGraph, beside the tab
 * roots.
 */
package app.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import app.alphabet.addAlphabetGraph
import app.channel2.addLiveDestination
import app.compilation.detail.addCompilationGraph
import app.highlights.addHighlightsGraph
import app.login2.addLoginGraph
import app.login2.addResetPinGraph
import app.player4.addVideoDestination
import app.search2.addSearchGraph
import de.dradefen.dalletec.ui.series.seriesNavGraph
import epg.addEpgGraph
import info.navigation.addInfoGraph
import zendenia.addZendeniaGraph
import app.navigation.addNestedGraphs
import profile.addProfileGraph
import ui.channel.addChannelGraph
import ui.editorial.registerEditorialGraph
import ui.live.zendenia.addZendeniaLiveGraph
import ui.settings.addSettingsGraph

/**
 * Builds the app-wide graph. Navigating to AppGraph opens StartTabRootGraph first, because it is the start
 * destination.
 */
fun NavGraphBuilder.addMainNavGraph(
    showVerbaendeFeature: Boolean,
) {
    navigation<AppGraph>(startDestination = StartTabRootGraph::class) {

        startTabRootGraph {
            addHighlightsGraph(
                { registerEditorialGraph() },
                { addCompilationGraph() },
                { seriesNavGraph() },
                {
                    // Zendenia and the video destination share one lambda, so whichever graph runs
                    // this block registers both together.
                    addZendeniaGraph()
                    addVideoDestination()
                },
            )
        }

        // The flag swaps the regular live tab for the Zendenia live tab.
        if (showVerbaendeFeature) {
            // Only one of the two live tab root graphs is built. Navigating to the route of the
            // absent one therefore finds no destination in this graph.
            zendeniaLiveTabRootGraph { addZendeniaLiveGraph() }
        } else {
            liveTabRootGraph { addLiveDestination() }
        }

        // The program tab holds only the EPG graph. The channel tab below receives EPG and
        // alphabet builders as well as the shared feature blocks.
        programTabRootGraph { addEpgGraph() }

        channelTabRootGraph {
            addChannelGraph(
                { registerEditorialGraph() },
                { addCompilationGraph() },
                { seriesNavGraph() },
                {
                    addZendeniaGraph()
                    addVideoDestination()
                },
                { addAlphabetGraph() },
                { addEpgGraph() },
            )
        }

        // This tab root receives only the series and Zendenia/video blocks, fewer than the
        // highlights and channel tabs.
        myArdTabRootGraph {
            addNestedGraphs(
                { seriesNavGraph() },
                {
                    addZendeniaGraph()
                    addVideoDestination()
                },
            )
        }

        addProfileGraph()
        // Search is registered outside any tab root and gets the same builders as the channel tab
        // except EPG.
        addSearchGraph(
            { registerEditorialGraph() },
            { addCompilationGraph() },
            { seriesNavGraph() },
            {
                addZendeniaGraph()
                addVideoDestination()
            },
            { addAlphabetGraph() },
        )
        // Login and reset-PIN, like info and settings below, are direct children of AppGraph
        // rather than of any tab.
        addLoginGraph()
        addResetPinGraph()

        addInfoGraph()
        addSettingsGraph()
    }
}
