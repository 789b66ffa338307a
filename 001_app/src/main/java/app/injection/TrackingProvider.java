/*
 * Supplies the TeaserFactory binding from TeaserFactoryModule, passing the context and the
 * PianoEventTracker through unchanged. Dagger's provides-check throws if the module returns null.
 */
package app.injection;

import android.content.Context;
import de.dradefen.dalletec.tracking.events.PianoEventTracker;
import app.lint.TeaserFactory;

public abstract class TrackingProvider implements dagger.internal.Factory {
    public static TeaserFactory provideTeaserFactory(TeaserFactoryModule teaserFactoryModule, Context context, PianoEventTracker pianoEventTracker) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(teaserFactoryModule.provideTeaserFactory(context, pianoEventTracker));
    }
}
