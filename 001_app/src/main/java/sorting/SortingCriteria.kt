package sorting

/**
 * The order of search results; value is the search system's "sortingCriteria" parameter.
 */
enum class SortingCriteria(val value: String) {
    SCORE_DESC("SCORE_DESC"),
}
