/*
 * Supplies fixed composable lambdas for content slots: six draw nothing, and one draws a Material
 * 3 Snackbar for given SnackbarData. Each lambda is a property of the object, built once, and
 * forwards to the render function of a nested object.
 */
package app.ui.state

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

object ScreenComposables {

    /**
     * Numbers do not follow letters: lambdaOne calls D, lambdaTwo A, lambdaThree B and lambdaFour
     * C.
     */
    val lambdaOne: @Composable () -> Unit = { EmptyComposableD.render() }
    val lambdaTwo: @Composable () -> Unit = { EmptyComposableA.render() }
    val lambdaThree: @Composable () -> Unit = { EmptyComposableB.render() }
    val lambdaFour: @Composable () -> Unit = { EmptyComposableC.render() }
    val lambdaFive: @Composable () -> Unit = { EmptyComposableE.render() }
    val lambdaSix: @Composable () -> Unit = { EmptyComposableF.render() }

    /**
     * Passes the host's SnackbarData unchanged to the Material Snackbar.
     */
    val snackbarLambda: @Composable (data: SnackbarData) -> Unit = { data ->
        SnackbarComposable.render(data)
    }

    object SnackbarComposable {

        @Composable
        fun render(data: SnackbarData) {
            Snackbar(snackbarData = data)
        }
    }

    /**
     * Each Empty object's render returns Unit and emits no UI.
     */
    object EmptyComposableA {

        @Composable
        fun render() = Unit
    }

    object EmptyComposableB {

        @Composable
        fun render() = Unit
    }

    object EmptyComposableC {

        @Composable
        fun render() = Unit
    }

    object EmptyComposableD {

        @Composable
        fun render() = Unit
    }

    object EmptyComposableE {

        @Composable
        fun render() = Unit
    }

    object EmptyComposableF {

        @Composable
        fun render() = Unit
    }
}
