package app.feature

import androidx.fragment.app.Fragment
import app.interceptor.InterceptorProvider
import app.player2.ExoMediaElement
import player.bridge.PlayerProvider
import player.viewLifecycleOwnerOf

class FragmentVideoPlayerProvider(
    private val videoPlayerRegistry: InterceptorProvider,
    private val fragment: Fragment
) : ScreenModelProvider {

    override fun getScreenModel(): ExoMediaElement {
        // This cast throws ClassCastException if the registry holds anything other than a
        // PlayerProvider.
        val screenModelFactory = videoPlayerRegistry.get() as PlayerProvider
        // The player is requested for the fragment's view lifecycle owner on every call.
        return screenModelFactory.playerFor(fragment.viewLifecycleOwnerOf())
    }
}
