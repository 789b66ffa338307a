package app.nav;

import app.common.Store;

import io.reactivex.rxjava3.core.Single;

/**
 * Navigation contract. It also extends Store, so an implementation carries both roles.
 */
public interface Router extends Store<Object> {
    void goBack();

    void navigateTo(String route);

    Single<PageEntity> buildRoute(String host, String path);
}
