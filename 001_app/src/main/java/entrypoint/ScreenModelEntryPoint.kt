package entrypoint

import app.feature.ScreenModelProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/** Lets a composable inside a fragment reach the fragment's player (VideoPlayer). */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface ScreenModelEntryPoint {
    fun screenModel(): ScreenModelProvider
}
