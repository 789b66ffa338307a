/*
 * Replaces, clears or reads the stored recommendation rows; only the read answers as an RxJava
 * Single.
 */
package repository

import app.recommendations.RecommendationEntity
import io.reactivex.rxjava3.core.Single

/** The stored recommendations (DatabaseWidgetStore). */
interface WidgetStore {
    fun replaceWidgets(data: List<RecommendationEntity>)
    fun clear()
    fun observeAll(): Single<List<RecommendationEntity>>
}
