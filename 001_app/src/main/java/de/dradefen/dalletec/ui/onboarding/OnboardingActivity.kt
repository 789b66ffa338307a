/*
 * Runs the onboarding flow as a Compose screen and returns RESULT_OK or RESULT_CANCELED to the
 * caller. Every exit path goes through finishWithResult, so the view model marks onboarding as
 * shown before the result is set. The base context is rebuilt with the device's stable density,
 * and devices that are not phones are locked to portrait.
 */
package de.dradefen.dalletec.ui.onboarding

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.ui.ext.isNotPhone
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import app.ui.ext.isTabletOnly
import app.onboarding.OnboardingViewModel
import onboarding.onboardingPage
import res.AppColors
import app.designsystem.MediathekTheme

@AndroidEntryPoint(AppCompatActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity() {

    internal val viewModel: OnboardingViewModel by viewModels()

    companion object {
        fun createIntent(context: Context) = Intent(context, OnboardingActivity::class.java)
    }

    /**
     * Marking comes first, so finishing by cancel or back also counts as onboarding having been
     * shown.
     */
    private fun finishWithResult(resultCode: Int) {
        viewModel.markOnboardingShown()
        setResult(resultCode)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        val overrideConfig = android.content.res.Configuration(newBase.resources.configuration)
        // Replace the current display density with the device's stable density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val systemDensity = newBase.resources.displayMetrics.densityDpi
            if (systemDensity != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                overrideConfig.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
            }
        }
        super.attachBaseContext(newBase.createConfigurationContext(overrideConfig))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies to every device for which isNotPhone() is true, including tablets.
        if (isNotPhone()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContent {
            when {
                // On tablet-only devices the theme is composed with no page inside it, and the
                // status bar colour is left as is.
                isTabletOnly() -> MediathekTheme {}
                else -> {
                    window.statusBarColor = ContextCompat.getColor(this, AppColors.statusBar)
                    MediathekTheme {
                        // The first callback ends with RESULT_OK and the second with
                        // RESULT_CANCELED. The two flags tell the page whether it runs on a phone
                        // or a tablet.
                        onboardingPage(
                            { finishWithResult(RESULT_OK) },
                            { finishWithResult(RESULT_CANCELED) },
                            isPhone(),
                            isTablet()
                        )
                    }
                }
            }
        }
        // Back is handled as a cancel rather than the default finish, so the flag is still saved
        // and the result is still set.
        onBackPressedDispatcher.addCallback {
            finishWithResult(RESULT_CANCELED)
        }
    }
}
