package app.injection;

import app.data3.SubscriptionSubjects;

public abstract class ImageLoaderProvider implements r3.e_2 {
    /**
     * Delegates to provideUrlBuilder. The cast to SubscriptionSubjects is checked at runtime.
     */
    public static SubscriptionSubjects provideSubscriptionSubjects(AppModule appModule) {
        return (SubscriptionSubjects) r3.d_2.c(appModule.provideUrlBuilder());
    }
}
