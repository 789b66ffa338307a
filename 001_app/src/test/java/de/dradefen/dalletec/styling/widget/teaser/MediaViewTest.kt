package de.dradefen.dalletec.styling.widget.teaser

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.res.ViewIds
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.resetWorkManager
import de.dradefen.dalletec.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class MediaViewTest {

    @After
    fun tearDown() = resetWorkManager()

    @Test
    fun theCardShowsItsPictureAcrossItsWidthWithTheDurationOnItAndTheDownloadBarOnlyForADownload() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val card = LayoutInflater.from(activity).inflate(R.layout.media_teaser, null) as MediaView
        card.setDurationInSeconds(5400)
        activity.addContentView(card, ViewGroup.LayoutParams(640, ViewGroup.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()

        val picture = card.imageView
        val duration = card.findViewById<View>(ViewIds.videoDuration)
        val downloadBar = card.findViewById<View>(ViewIds.videoProgressBar)
        assertEquals(640, picture.width)
        assertEquals(360, picture.height)
        assertTrue(duration.width > 0 && duration.left >= picture.left && duration.right <= picture.right && duration.bottom <= picture.bottom)
        assertFalse(downloadBar.isVisible)

        card.setDownloadProgress(true, 40)
        assertTrue(downloadBar.isVisible)
    }
}
