package app.series2;

import app.common.Store;

import na.h;
import na.x_2;

public interface KeyValueStore extends Store {
    SeriesEntity get(String key);

    h lookupKey(String key);

    void addListener(FavoriteSeriesEntity listener);

    /**
     * Bounds follow the parameter names: fromIncl is included, toExcl is not.
     */
    x_2 keyRange(int fromIncl, int toExcl);

    x_2 allKeys();

    void removeKey(String key);

    x_2 observeKey(String key);

    x_2 loadKey(String key);

    void clearAll();
}
