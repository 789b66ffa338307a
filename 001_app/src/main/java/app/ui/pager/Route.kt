package app.ui.pager

/** The page position a pager indicator follows: the current page and how far it is scrolled. */
interface Route {
    fun currentPage(): Int

    fun currentPageOffsetFraction(): Float
}
