package app.nav

/**
 * Pairs a page with an untyped payload, which may be null.
 */
data class PageDataEntity(
    val data: Any?,
    val page: PageEntity
)
