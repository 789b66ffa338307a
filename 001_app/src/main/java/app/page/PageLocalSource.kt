package app.page

import io.reactivex.rxjava3.core.Single

/** The cached pages in the database. */
interface PageLocalSource {
    fun clearPages(): Single<Unit>
}
