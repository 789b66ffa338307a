package app.nav;

import app.common.Store;

import io.reactivex.rxjava3.core.Single;

/**
 * Storage of page rows, keyed by name and channel. It also extends Store for inserts, updates and deletes.
 */
public interface Router extends Store<Object> {
    void deleteDownloadedVideoPages();

    void deleteByName(String name);

    Single<PageEntity> loadPage(String name, String channel);
}
