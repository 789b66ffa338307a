package app.injection;

import de.fennevik.core.common.idlingresource.MutableIdlingResource;

public abstract class SettingsServiceProvider implements dagger.internal.Factory {
    /**
     * Uses the views idling resource. The result is cast to MutableIdlingResource at runtime.
     */
    public static MutableIdlingResource provideSettingsService(IdlingResources viewsModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(viewsModule.getViewsIdlingResource());
    }
}
