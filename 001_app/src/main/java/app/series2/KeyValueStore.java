package app.series2;

import app.common.Store;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface KeyValueStore extends Store<SeriesEntity> {
    SeriesEntity get(String key);

    Flowable lookupKey(String key);

    void addListener(FavoriteSeriesEntity listener);

    /**
     * Bounds follow the parameter names: fromIncl is included, toExcl is not.
     */
    Single keyRange(int fromIncl, int toExcl);

    Single allKeys();

    void removeKey(String key);

    Single observeKey(String key);

    Single loadKey(String key);

    void clearAll();

    void insertAllSeries(List<SeriesEntity> list);
}
