/*
 * Supplies the SubscriptionSubjects binding from AppModule.provideUrlBuilder, which takes no
 * arguments, and a null result fails the provides-check.
 */
package app.injection;

import app.data3.SubscriptionSubjects;

public abstract class ImageLoaderProvider implements dagger.internal.Factory {
    public static SubscriptionSubjects provideSubscriptionSubjects(AppModule appModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideUrlBuilder());
    }
}
