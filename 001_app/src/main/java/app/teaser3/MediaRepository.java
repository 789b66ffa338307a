package app.teaser3;

import app.common.Store;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Storage contract for teaser data. The lists are raw, so callers receive elements as Object and
 * must cast them.
 */
public interface MediaRepository extends Store<TeaserEntity> {
    Single<List<TeaserEntity>> fetchItem(String itemId);
    Single<List<TeaserEntity>> fetchSummary(String userId);
    List<TeaserEntity> listItems(String filter);
    List<TeaserEntity> listByTime(long beforeTime);
    TeaserEntity loadDetails(String itemId);
    TeaserEntity loadForWidget(String itemId, String widgetId);
    void updateEntry(String itemId, String data);
    void removeEntry(String itemId);
    void clearAll();

    void insertAll(List<TeaserEntity> list);
}
