/*
 * Store of RecommendationEntity items with a read through an untyped Rx Single, a bulk delete and
 * a bulk insert.
 */
package app.recommendations;

import app.common.Store;

import io.reactivex.rxjava3.core.Single;

public interface DownloadStore extends Store<RecommendationEntity> {
   Single getItems();

   void deleteAll();

   void insertAll(java.util.List<RecommendationEntity> list);
}
