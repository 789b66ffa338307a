package app.nav

/**
 * Pairs a page with its payload; PageDataEntity<*> leaves the payload untyped.
 */
data class PageDataEntity<out T>(
    val rawData: T,
    val pageEntity: PageEntity
)
