package app.data.series

/** The stored series and favourite shows. */
interface SeriesLocalDataSource {
    fun clear()
}
