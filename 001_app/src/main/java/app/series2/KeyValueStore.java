/*
 * Storage contract for series entities and favorite series. It mixes direct-return calls (get,
 * add, remove, clear, insert) with RxJava Single and Flowable results for loading and observing.
 */
package app.series2;

import app.common.Store;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface KeyValueStore extends Store<SeriesEntity> {
    SeriesEntity get(String seriesId);

    /**
     * Returns a Flowable, so subscribers can receive more than one list over time instead of a
     * single result.
     */
    Flowable<List<FavoriteSeriesEntity>> observeFavoriteSeries(String seriesId);

    void addFavoriteSeries(FavoriteSeriesEntity favoriteSeries);

    /**
     * Skips the newest offset favorites and returns up to limit of the next ones.
     */
    Single<List<FavoriteSeriesEntity>> loadFavoriteSeries(int offset, int limit);

    Single<List<SeriesEntity>> loadAll();

    void removeFavoriteSeries(String seriesId);

    Single<SeriesEntity> load(String seriesId);

    Single<List<SeriesEntity>> loadChannelShows(String channel);

    void clearAll();

    void insertAllSeries(List<SeriesEntity> list);
}
