package app.injection;

import channel.ChannelStateSource;

public abstract class SettingsServiceProvider implements r3.e_2 {
    /**
     * Uses the views idling resource. The result is cast to ChannelStateSource at runtime.
     */
    public static ChannelStateSource provideSettingsService(IdlingResources viewsModule) {
        return (ChannelStateSource) r3.d_2.c(viewsModule.getViewsIdlingResource());
    }
}
