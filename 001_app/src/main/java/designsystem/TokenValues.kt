package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.theme5.ContentSize
import app.theme5.ScaleSize
import app.theme5.ScreenSize

// The call forms in which components read a size token: as a function of the token, or as a
// property of it. All give the themed, scaled value.

@Composable
fun currentSize(value: ScreenSize): Dp = value.currentSize()

@Composable
fun currentGap(value: ScaleSize): Dp = value.currentGap()

@Composable
fun currentPadding(value: ContentSize): Dp = value.currentPadding()

val ScreenSize.currentSize: Dp
    @Composable get() = currentSize()

val ScaleSize.currentGap: Dp
    @Composable get() = currentGap()

val ContentSize.currentPadding: Dp
    @Composable get() = currentPadding()
