/*
 * Registers each listed fragment with dagger-android. For every abstract method, Dagger generates
 * a FragmentScope subcomponent whose injector fills that fragment's Inject fields when the
 * fragment asks to be injected. Only the return type matters, so a name such as
 * contributeStartInjector for HighlightsFragment need not match the class. A new injectable
 * fragment needs its own method here, while SettingsFragment goes through AppComponent.inject
 * instead.
 */
package de.dradefen.dalletec.injection

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.dradefen.dalletec.injection.scopes.FragmentScope
import de.dradefen.dalletec.ui.alphabet.AlphabetFragment
import de.dradefen.dalletec.ui.channel.ChannelDetailFragment
import de.dradefen.dalletec.ui.channel.ChannelFragment
import de.dradefen.dalletec.ui.compilations.CompilationFragment
import de.dradefen.dalletec.ui.guide.GuideFragment
import de.dradefen.dalletec.ui.highlights.HighlightsFragment
import de.dradefen.dalletec.ui.live.LiveFragment
import de.dradefen.dalletec.ui.profile.ProfileFragment
import de.dradefen.dalletec.ui.search.SearchFragment
import de.dradefen.dalletec.ui.series.SeriesFragment
import de.dradefen.dalletec.ui.settings.InfoFragment
import de.dradefen.dalletec.ui.settings.PlaceholderFragment
import de.dradefen.dalletec.ui.video.VideoFragment

@Module
abstract class FragmentModule {

    /**
     * FragmentScope bindings live as long as one fragment's subcomponent, so each fragment
     * instance gets its own scoped objects rather than sharing them with other fragments.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeAToZInjector(): AlphabetFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeVideoInjector(): VideoFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeGuideInjector(): GuideFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeLiveInjector(): LiveFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeChannelInjector(): ChannelFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeChannelDetailInjector(): ChannelDetailFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeSearchInjector(): SearchFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeInfoInjector(): InfoFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeCompilationInjector(): CompilationFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeSeriesInjector(): SeriesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributePlaceholderInjector(): PlaceholderFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeStartInjector(): HighlightsFragment

    /**
     * ProfileFragment follows the same pattern. Without an entry like this, injecting the fragment
     * fails at runtime because no injector factory is bound for its class.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeProfileInjector(): ProfileFragment
}
