/*
 * Injection entry point that BaseHiltFragment reaches by casting its generated component.
 */
package app.series3;

import de.dradefen.dalletec.ui.series.SeriesFragment;

public interface SeriesFragmentInjector {
    void injectSeriesFragment(SeriesFragment fragment);
}
