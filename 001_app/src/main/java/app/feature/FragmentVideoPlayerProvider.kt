/*
 * Gets the screen's media element from a lazily injected PlayerProvider, which attaches its player
 * to the fragment's view lifecycle owner. A Hilt module binds this class as the
 * ScreenModelProvider for the fragment component.
 */
package app.feature

import androidx.fragment.app.Fragment
import app.player2.ExoMediaElement
import dagger.Binds
import dagger.Lazy as InterceptorProvider
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject
import player.bridge.PlayerProvider

class FragmentVideoPlayerProvider @Inject constructor(
    private val videoPlayerRegistry: InterceptorProvider<PlayerProvider>,
    private val fragment: Fragment
) : ScreenModelProvider {

    override fun getScreenModel(): ExoMediaElement {
        // This is a dagger Lazy, so the PlayerProvider is created on the first get() and the same
        // instance is returned after that.
        val screenModelFactory = videoPlayerRegistry.get()
        // viewLifecycleOwner throws while the fragment has no view, so this must be called between
        // onCreateView and onDestroyView.
        return screenModelFactory.attachPlayer(fragment.viewLifecycleOwner)
    }
}

/** Each fragment that plays (ZendeniaLiveFragment) gets the app's one player for its own view. */
@Module
@InstallIn(FragmentComponent::class)
abstract class ScreenModelModule {
    @Binds
    abstract fun bindScreenModelProvider(provider: FragmentVideoPlayerProvider): ScreenModelProvider
}
