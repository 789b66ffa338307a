package app.teaser3;

import app.common.Store;
import na.x_2;

import java.util.List;

/**
 * Storage contract for teaser data. The lists are raw, so callers receive elements as Object and
 * must cast them.
 */
public interface MediaRepository extends Store {
    x_2 fetchItem(String itemId);
    x_2 fetchSummary(String userId);
    List listItems(String filter);
    List listByTime(long beforeTime);
    TeaserEntity loadDetails(String itemId);
    TeaserEntity createSession(String itemId, String data);
    void updateEntry(String itemId, String data);
    void removeEntry(String itemId);
    void clearAll();
}
