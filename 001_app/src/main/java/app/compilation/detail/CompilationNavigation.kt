/*
 * Registers the compilation fragment as a destination typed by CompilationRoute, with
 * CompilationFragment as its label.
 */
package app.compilation.detail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addCompilationFragment() {
    fragment<CompilationFragment, CompilationRoute>(
        typeMap = emptyMap(),
    ) {
        label = "CompilationFragment"
    }
}
