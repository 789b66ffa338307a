/*
 * Builds the MyArd tab's nested graph from the caller's lambda.
 */
package app.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import app.navigation.MyArdGraph

fun NavGraphBuilder.myArdTabRootGraph(nestedMyArdGraph: NavGraphBuilder.() -> Unit) {
    // The lambda must register the MyArdGraph destination used as the start.
    navigation<MyArdTabRootGraph>(
        startDestination = MyArdGraph(),
        builder = nestedMyArdGraph,
    )
}
