/*
 * Compares an old and a new list of entities matched by key, then either writes the differences to
 * a Store or reports them to a Callback. Both paths map items by key, walk the old list for
 * removals and changes, then walk the new list for additions, so additions always come last.
 */
package app.common

abstract class ItemDiffer {

    interface Callback<T : Entity> {
        fun onRemoved(`object`: T)

        fun onAdded(`object`: T)

        fun onChanged(before: T, after: T)
    }

    companion object {

        /**
         * Always deletes old items whose key is absent from the new list.
         */
        fun <T : Entity> applyDiff(
            oldItems: List<T>,
            newItems: List<T>,
            baseDao: Store<T>
        ) {
            syncItems(oldItems, newItems, baseDao, true)
        }

        /**
         * Example: old keys A,B and new keys B,C give delete A (only when deleteUntouched), update
         * B if its content differs, then insert C.
         */
        fun <T : Entity> syncItems(
            oldItems: List<T>,
            newItems: List<T>,
            baseDao: Store<T>,
            deleteUntouched: Boolean
        ) {
            val oldMap = mutableMapOf<Any?, T>()
            val newMap = mutableMapOf<Any?, T>()
            // With duplicate keys in newItems the last one wins for matching, but the insert loop
            // still sees each duplicate.
            newItems.forEach { item -> newMap[item.key] = item }
            oldItems.forEach { item ->
                oldMap[item.key] = item
                val newItem = newMap[item.key]
                if (newItem == null) {
                    if (deleteUntouched) {
                        baseDao.delete(item)
                    }
                } else {
                    if (!newItem.hasSameContent(item)) {
                        baseDao.update(newItem)
                    }
                }
            }
            newItems.forEach { item ->
                val oldItem = oldMap[item.key]
                if (oldItem == null) {
                    baseDao.insert(item)
                }
            }
        }

        fun <T : Entity> diff(
            oldItems: List<T>,
            newItems: List<T>,
            diffResult: Callback<T>
        ) {

            val oldMap = mutableMapOf<Any, T>()
            val newMap = mutableMapOf<Any, T>()
            newItems.forEach { item -> newMap[item.key] = item }
            oldItems.forEach { item ->
                oldMap[item.key] = item
                val newItem = newMap[item.key]
                if (newItem == null) {
                    diffResult.onRemoved(item)
                } else {
                    if (!newItem.hasSameContent(item)) {
                        diffResult.onChanged(item, newMap[item.key]!!)
                    }
                }
            }
            newItems.forEach { item ->
                val oldItem = oldMap[item.key]
                if (oldItem == null) {
                    diffResult.onAdded(item)
                }
            }
        }

    }

}
