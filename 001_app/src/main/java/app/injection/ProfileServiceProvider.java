package app.injection;

import channel.ChannelStateSource;

public abstract class ProfileServiceProvider implements r3.e_2 {
    /**
     * Uses the video idling resource. The result is cast to ChannelStateSource at runtime.
     */
    public static ChannelStateSource provideProfileService(IdlingResources videoModule) {
        return (ChannelStateSource) r3.d_2.c(videoModule.getVideoIdlingResource());
    }
}
