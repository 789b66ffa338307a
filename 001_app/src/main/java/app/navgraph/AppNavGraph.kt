package app.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import app.alphabet.addAlphabetGraph
import app.channel2.addLiveDestination
import app.compilation.detail.addCompilationGraph
import app.highlights.highlightsGraph
import app.login2.addLoginGraph
import app.login2.addResetPinGraph
import app.player4.addVideoDestination
import app.search2.searchGraph
import de.dradefen.dalletec.ui.series.addSeriesGraph
import epg.addEpgGraph
import info.navigation.addInfoGraph
import zendenia.addZendeniaGraph
import myard.myArdGraph
import profile.addProfileGraph
import ui.channel.channelGraph
import ui.editorial.addEditorialGraph
import ui.live.zendenia.addZendeniaLiveGraph
import ui.settings.addSettingsGraph

/**
 * Builds the app-wide graph. Navigating to AppGraph opens TabRoot first, because it is the start
 * destination.
 */
fun NavGraphBuilder.addMainNavGraph(
    showVerbaendeFeature: Boolean,
) {
    navigation<AppGraph>(startDestination = TabRoot::class) {

        // Each tab receives its own list of destination builders. Changing one tab's list does not
        // change the others.
        startTabRootGraph {
            highlightsGraph(
                { addEditorialGraph() },
                { addCompilationGraph() },
                { addSeriesGraph() },
                {
                    addZendeniaGraph()
                    addVideoDestination()
                },
            )
        }

        // The flag swaps the regular live tab for the Zendenia live tab.
        if (showVerbaendeFeature) {
            // The choice runs while the graph is built, so only one live tab is registered until
            // the graph is rebuilt.
            zendeniaLiveTabRootGraph { addZendeniaLiveGraph() }
        } else {
            liveTabRootGraph { addLiveDestination() }
        }

        programTabRootGraph { addEpgGraph() }

        channelTabRootGraph {
            channelGraph(
                { addEditorialGraph() },
                { addCompilationGraph() },
                { addSeriesGraph() },
                {
                    addZendeniaGraph()
                    addVideoDestination()
                },
                { addAlphabetGraph() },
                { addEpgGraph() },
            )
        }

        myArdTabRootGraph {
            myArdGraph(
                { addSeriesGraph() },
                {
                    addZendeniaGraph()
                    addVideoDestination()
                },
            )
        }

        // These graphs sit directly under AppGraph rather than inside a tab root, so any tab can
        // reach them.
        addProfileGraph()
        searchGraph(
            { addEditorialGraph() },
            { addCompilationGraph() },
            { addSeriesGraph() },
            {
                addZendeniaGraph()
                addVideoDestination()
            },
            { addAlphabetGraph() },
        )
        addLoginGraph()
        addResetPinGraph()

        addInfoGraph()
        addSettingsGraph()
    }
}
