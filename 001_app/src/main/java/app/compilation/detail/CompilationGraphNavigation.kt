/*
 * Registers a nested navigation graph keyed by CompilationGraph, whose start and only destination
 * is the compilation fragment.
 */
package app.compilation.detail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addCompilationGraph() {
    navigation<CompilationGraph>(
        startDestination = CompilationRoute::class,
        typeMap = emptyMap(),
    ) {
        addCompilationFragment()
    }
}
