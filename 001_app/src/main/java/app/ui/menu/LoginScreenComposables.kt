/*
 * Holds three composable bodies as singleton function objects and wraps them in composable lambda
 * instances, so the login screen can reuse them without building new lambdas. Each object's invoke
 * passes the Composer and changed bits on to a worker method, which can bracket its UI in trace
 * events. The pager body draws one page for each index, looked up in pages. The two Function2
 * bodies show the phone or tablet login layout over the theme background.
 */
package app.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.AppTheme
import app.designsystem.getTypography

// Singleton composable lambdas used by the login screen.
object LoginScreenComposables {
    /**
     * Exposed for a pager. The key given here is the same key that pagerPage passes to
     * traceEventStart, so trace events line up with this lambda.
     */
    val pagerContentLambda: Function4<PagerScope, Int, Composer, Int, Any?> =
        composableLambdaInstance(-129402852, false, PagerPageContent)

    /**
     * The header and footer lambdas stay private. Each wraps the object whose content method
     * traces with the same key.
     */
    private val headerLambda: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1231460021, false, LoginHeaderContent)

    private val footerLambda: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1969471190, false, LoginFooterContent)

    /**
     * Despite its name, this object draws the phone login layout. invoke only forwards to content,
     * so the object fits wherever a Function2 is expected.
     */
    object LoginHeaderContent : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            content(composer, changed)
        }

        fun content(composer: Composer, changed: Int) {
            // This reads as (changed and 0b11) == 0b10. With changed = 6 (0b110), the low bits are
            // 0b10, so a skipping composer jumps to the group end and nothing is redrawn. With
            // changed = 1, the body always runs.
            if (changed and 0b11 == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The trace start and the trace end are each guarded by isTraceInProgress, so an
                // event is opened and closed only while tracing is on.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1231460021,
                        changed,
                        -1,
                        "de.dradefen.apps.ui.profile.switcher.mobile.ComposableSingletons\$LoginScreenKt.lambda\$-1231460021.<anonymous> (LoginScreen.kt:217)"
                    )
                }

                // The Box paints the theme background behind the centered column.
                Box(
                    Modifier
                        .background(color = AppTheme.colors().background)
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        loginScreenPhone(
                            onFirstButtonClick = {
                            }
                        )
                    }
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * Function4 lets the pager pass its scope and page index along with the Composer and the
     * changed bits.
     */
    object PagerPageContent : Function4<PagerScope, Int, Composer, Int, Unit> {
        override fun invoke(
            pagerScope: PagerScope,
            page: Int,
            composer: Composer,
            changed: Int
        ) {
            pagerPage(pagerScope, page, composer, changed)
        }

        fun pagerPage(
            pagerScope: PagerScope,
            index: Int,
            composer: Composer,
            changed: Int
        ) {
            // There is no skip check here, so the page body runs again on every call.
            if (isTraceInProgress()) {
                traceEventStart(
                    -129402852,
                    changed,
                    -1,
                    "de.dradefen.apps.ui.profile.switcher.mobile.ComposableSingletons\$LoginScreenKt.lambda\$-129402852.<anonymous> (LoginScreen.kt:91)"
                )
            }
            // Looks up the entry for this index, which must lie within the bounds of pages. The
            // entry supplies the image, headline and text resources used below.
            val page = pages[index]

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null contentDescription leaves the 140 dp image without an accessibility
                // label.
                Image(
                    painter = painterResource(page.imgRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(140.dp)
                )
                // The headline and the body text share centered alignment and the primary text
                // color, but use title and body typography.
                Text(
                    text = stringResource(page.headlineRes),
                    style = AppTheme.getTypography().title,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors().textPrimary
                )
                Text(
                    text = stringResource(page.textRes),
                    style = AppTheme.getTypography().body,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors().textPrimary
                )
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Follows the same skip and trace structure as LoginHeaderContent, but shows the tablet login
     * layout instead of the phone one.
     */
    object LoginFooterContent : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            content(composer, changed)
        }

        fun content(composer: Composer, changed: Int) {
            if (changed and 0b11 == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1969471190,
                        changed,
                        -1,
                        "de.dradefen.apps.ui.profile.switcher.mobile.ComposableSingletons\$LoginScreenKt.lambda\$1969471190.<anonymous> (LoginScreen.kt:229)"
                    )
                }

                Box(
                    Modifier
                        .background(color = AppTheme.colors().background)
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        loginScreenTablet(
                            onFirstButtonClick = {
                            }
                        )
                    }
                }

                // Closes the trace opened above, and only in the branch that was not skipped, so
                // every end matches a start.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
