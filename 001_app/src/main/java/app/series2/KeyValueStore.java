package app.series2;

import app.common.Store;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface KeyValueStore extends Store<SeriesEntity> {
    SeriesEntity get(String key);

    Flowable<List<FavoriteSeriesEntity>> lookupKey(String key);

    void addListener(FavoriteSeriesEntity listener);

    /**
     * Bounds follow the parameter names: fromIncl is included, toExcl is not.
     */
    Single<List<FavoriteSeriesEntity>> keyRange(int fromIncl, int toExcl);

    Single<List<SeriesEntity>> allKeys();

    void removeKey(String key);

    Single<SeriesEntity> observeKey(String key);

    Single<List<SeriesEntity>> loadKey(String key);

    void clearAll();

    void insertAllSeries(List<SeriesEntity> list);
}
