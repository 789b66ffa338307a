package app.teaser

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewComponent
import de.dradefen.dalletec.styling.widget.teaser.MediaView

/** The view component's injector of MediaView, which InjectableTeaserLayout calls once the view exists. */
@EntryPoint
@InstallIn(ViewComponent::class)
interface MediaViewInjector {
    fun injectMediaView(mediaView: MediaView)
}
