package ui.channel

import android.os.Looper
import app.ard.model.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelViewModelTest {

    @Test
    fun channelTabListsTheRegionalChannelsWithoutArdDwAndZdf() {
        val data = ChannelViewModel().getChannelsData()
        shadowOf(Looper.getMainLooper()).idle()

        val channels = data.value!!.requireData() as List<*>
        assertEquals(18, channels.size)
        assertEquals(Channel.DasErsteChannel, channels.first())
        assertTrue(Channel.BrChannel in channels)
        assertTrue(channels.none { it == Channel.ArdChannel || it == Channel.DwChannel || it == Channel.ZdfChannel })
    }
}
