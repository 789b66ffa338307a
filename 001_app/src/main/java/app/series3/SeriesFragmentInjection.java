/*
 * Static helpers that set SeriesFragment's teaserFactory and childNavigationManager fields
 * directly from the given values, one field per method, without null checks.
 */
package app.series3;

import app.lint.TeaserFactory;

import de.dradefen.dalletec.ui.series.SeriesFragment;

import navigation.backhandler.ChildNavigationManager;

public abstract class SeriesFragmentInjection {
    public static void injectHelper(SeriesFragment instance, TeaserFactory teaserFactory) {
        instance.teaserFactory = teaserFactory;
    }

    public static void injectTracker(SeriesFragment instance, ChildNavigationManager childNavigationManager) {
        instance.childNavigationManager = childNavigationManager;
    }
}
