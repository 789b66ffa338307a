package app.common

/**
 * The write side of a DAO that ItemDiffer syncs rows through.
 */
interface Store<T> {
    fun insert(item: T)

    fun update(item: T)

    fun delete(item: T)
}
