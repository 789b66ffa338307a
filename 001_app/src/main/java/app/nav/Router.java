package app.nav;

import app.common.Store;

import na.x_2;

/**
 * Navigation contract. It also extends Store, so an implementation carries both roles.
 */
public interface Router extends Store {
    void goBack();

    void navigateTo(String route);

    x_2 buildRoute(String host, String path);
}
