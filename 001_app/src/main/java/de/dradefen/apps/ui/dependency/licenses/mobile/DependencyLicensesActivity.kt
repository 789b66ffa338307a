/*
 * Hosts the dependency licenses screen in an edge-to-edge Compose activity backed by a
 * Hilt-provided view model. Every event the view model emits is treated as a request to go back.
 */
package de.dradefen.apps.ui.dependency.licenses.mobile

import androidx.activity.ComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.designsystem.MediathekTheme
import app.ui3.collectInActivity
import app.licenses.DependencyLicensesScreen
import app.licenses2.LicensesViewModel

@AndroidEntryPoint(ComponentActivity::class)
class DependencyLicensesActivity : Hilt_DependencyLicensesActivity() {

    private val viewModel: LicensesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            MediathekTheme {
                DependencyLicensesScreen(viewModel)
            }
        }
        // The event payload is ignored. Each emission goes to the back dispatcher, which finishes
        // the activity unless a registered callback intercepts it.
        collectInActivity(viewModel.events) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        /**
         * Launches with a plain intent carrying no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DependencyLicensesActivity::class.java))
        }
    }
}
