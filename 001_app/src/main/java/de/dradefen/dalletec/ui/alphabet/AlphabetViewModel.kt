/*
 * Alphabet search screen state built on the shared search view model, backed by the injected
 * AlphabetPageLoader, series use case and schedulers.
 */
package de.dradefen.dalletec.ui.alphabet

import search.BaseSearchViewModel
import base.SchedulerProvider
import pageloader.AlphabetPageLoader
import series.GetSeriesUseCase

class AlphabetViewModel(
    private val getSeries: GetSeriesUseCase,
    private val alphabetPageLoader: AlphabetPageLoader,
    private val schedulerProvider: SchedulerProvider
) : BaseSearchViewModel(getSeries, alphabetPageLoader, schedulerProvider) {

    /**
     * Runs after the constructor properties are set, so getPageLoader already returns the injected
     * loader when this view model registers itself with it.
     */
    init {
        getPageLoader().register(this)
    }

    override fun getPageLoader(): AlphabetPageLoader = alphabetPageLoader

    override fun getSeriesUseCase(): GetSeriesUseCase = getSeries

    override fun getScheduler(): SchedulerProvider = schedulerProvider

    fun loadChannel(channelId: String) {
        load(channelId)
    }
}
