package repository

/** The stored recommendation widgets. */
interface WidgetStore {
    fun clear()
}
