package app.injection;

import de.fennevik.core.common.idlingresource.MutableIdlingResource;

public abstract class ProfileServiceProvider implements dagger.internal.Factory {
    /**
     * Uses the video idling resource. The result is cast to MutableIdlingResource at runtime.
     */
    public static MutableIdlingResource provideProfileService(IdlingResources videoModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(videoModule.getVideoIdlingResource());
    }
}
