/*
 * Binds each screen ViewModel into a map that Dagger builds, keyed by the class named in its
 * ViewModelKey, and binds ViewModelFactory as the framework's ViewModelProvider.Factory. Each
 * abstract method only declares a binding; Dagger builds the map and supplies each concrete
 * ViewModel through its own injectable constructor. A screen that asks for
 * ViewModelProvider.Factory gets ViewModelFactory, which can look up the entry for a requested
 * class in this map.
 */
package de.dradefen.dalletec.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import de.fennevik.core.common.injection.ViewModelFactory
import de.fennevik.core.common.injection.ViewModelKey
import de.dradefen.dalletec.ui.alphabet.AlphabetViewModel
import de.dradefen.dalletec.ui.channel.ChannelViewModel
import de.dradefen.dalletec.ui.compilations.CompilationViewModel
import de.dradefen.dalletec.ui.guide.GuideViewModel
import de.dradefen.dalletec.ui.highlights.HighlightsViewModel
import de.dradefen.dalletec.ui.live.LiveViewModel
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.ui.profile.ProfileViewModel
import de.dradefen.dalletec.ui.search.SearchViewModel
import de.dradefen.dalletec.ui.series.SeriesViewModel
import de.dradefen.dalletec.ui.settings.InfoViewModel
import de.dradefen.dalletec.ui.video.VideoViewModel

/**
 * Every ViewModelKey in this module must be unique, because Dagger rejects a map multibinding with
 * two entries under the same key when it builds the graph.
 */
@Module
abstract class ViewModelModule {
	@Binds
	@IntoMap
	@ViewModelKey(AlphabetViewModel::class)
	abstract fun bindAToZViewModel(viewModel: AlphabetViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(ChannelViewModel::class)
	abstract fun bindChannelViewModel(viewModel: ChannelViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(CompilationViewModel::class)
	abstract fun bindCompilationViewModel(viewModel: CompilationViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(GuideViewModel::class)
	abstract fun bindGuideViewModel(viewModel: GuideViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(InfoViewModel::class)
	abstract fun bindInfoviewModel(viewModel: InfoViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(LiveViewModel::class)
	abstract fun bindLiveViewModel(viewModel: LiveViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(MainViewModel::class)
	abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(ProfileViewModel::class)
	abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SearchViewModel::class)
	abstract fun bindSearchViewModel(viewModel: SearchViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SeriesViewModel::class)
	abstract fun bindSeriesViewModel(viewModel: SeriesViewModel): ViewModel

	/**
	 * The map key is the HighlightsViewModel class, so the name of this method does not affect
	 * lookup.
	 */
	@Binds
	@IntoMap
	@ViewModelKey(HighlightsViewModel::class)
	abstract fun bindStartViewModel(viewModel: HighlightsViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(VideoViewModel::class)
	abstract fun bindVideoViewModel(viewModel: VideoViewModel): ViewModel

	/**
	 * This is a plain binding, not a map entry, so any injection point typed as
	 * ViewModelProvider.Factory receives ViewModelFactory.
	 */
	@Binds
	abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
