/*
 * Supplies the data idling resource from IdlingResources, and Dagger's provides-check throws on a
 * null result rather than handing null on.
 */
package app.injection;

import de.fennevik.core.common.idlingresource.MutableIdlingResource;

public abstract class AccountServiceProvider implements dagger.internal.Factory {
    public static MutableIdlingResource provideAccountService(IdlingResources videoModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(videoModule.getDataIdlingResource());
    }
}
