package ui.recycler.spacing

/** Tells a spacing decoration how many columns the list has now. */
interface SpanCountProvider {
    fun spanCount(): Int
}
