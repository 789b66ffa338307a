package app.emptystate

/** Which "my page" shelf an empty state stands for. */
enum class EmptyStateKind {
    PLAYLIST, PLAY_HISTORY, DOWNLOADS, RECOMMENDATIONS, FAVORITE_SHOWS;

    companion object
}
