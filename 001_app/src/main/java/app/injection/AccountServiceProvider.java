package app.injection;

import channel.ChannelStateSource;

public abstract class AccountServiceProvider implements r3.e_2 {
    /**
     * Uses the data idling resource, not the video or views one.
     */
    public static ChannelStateSource provideAccountService(IdlingResources videoModule) {
        return (ChannelStateSource) r3.d_2.c(videoModule.getDataIdlingResource());
    }
}
