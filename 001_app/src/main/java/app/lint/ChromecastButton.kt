/*
 * Embeds a Cast route button in Compose: the composable's AndroidView factory builds a themed
 * MediaRouteButton once, then hands it to the Cast framework.
 */
package app.lint

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import app.res.AppTheme
import com.google.android.gms.cast.framework.CastButtonFactory

@Composable
public fun ChromecastButton(modifier: Modifier = Modifier) {
  AndroidView(
    factory = { context ->
      createRouteButton(context)
    },
    modifier = modifier,
  )
}

private fun createRouteButton(context: Context): MediaRouteButton {
  // The button is styled through AppTheme.theme via a ContextThemeWrapper, without changing the
  // host context.
  val button =
    MediaRouteButton(ContextThemeWrapper(context, AppTheme.theme))
  // Connects the button to the Cast framework's route selection, using the unwrapped context.
  CastButtonFactory.setUpMediaRouteButton(context, button)
  return button
}
