/*
 * Declares teaser storage on top of Store<TeaserEntity>. It offers Single-returning reads for
 * deferred loading alongside blocking lookups by id or widget, an expiry query taking a long time
 * value, and deletion by teaser within a widget, by whole widget, or of everything.
 */
package app.teaser3;

import app.common.Store;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Storage contract for teaser data.
 */
public interface MediaRepository extends Store<TeaserEntity> {
    Single<List<TeaserEntity>> loadTeaser(String id);
    Single<List<TeaserEntity>> loadTeasersForWidget(String widgetId);
    List<TeaserEntity> getTeasersForWidget(String widgetId);
    List<TeaserEntity> getExpiredTeasers(long time);
    TeaserEntity getTeaser(String id);
    TeaserEntity getTeaser(String id, String widgetId);
    void deleteFromWidget(String id, String widgetId);
    void deleteForWidget(String widgetId);
    void clearAll();

    void insertAll(List<TeaserEntity> list);
}
