/*
 * Reconciles a cached list of entities with a freshly loaded one by matching database ids, then
 * either writes the differences through a DAO or reports them to a callback. Both paths index the
 * new list by id, walk the old list to find removed and changed items, and then walk the new list
 * for ids that the old list lacks.
 */
package de.dradefen.dalletec.data.database

class CacheDiff {
    companion object {
        fun <T : RoomEntity> apply(oldItems: List<T>, newItems: List<T>, baseDao: BaseDao<T>) {
            apply(oldItems, newItems, baseDao, true)
        }

        fun <T : RoomEntity> apply(
            oldItems: List<T>,
            newItems: List<T>,
            baseDao: BaseDao<T>,
            deleteEnabled: Boolean
        ) {
            // Filled while walking the old list, so the final pass can tell which new ids already
            // existed.
            val oldEntityIds = mutableMapOf<String, T>()
            val newEntityIds = mutableMapOf<String, T>()
            // If newItems holds duplicate ids, the last entry wins, so only that one is compared
            // and updated.
            newItems.forEach { newEntity ->
                newEntityIds[newEntity.getDatabaseId()] = newEntity
            }
            oldItems.forEach { oldItem ->
                oldEntityIds[oldItem.getDatabaseId()] = oldItem
                val newItem = newEntityIds[oldItem.getDatabaseId()]
                when {
                    newItem == null -> {
                        // With deleteEnabled false, items missing from the new list stay in the
                        // table.
                        if (deleteEnabled) {
                            baseDao.delete(oldItem)
                        }
                    }
                    // Unchanged items fall through with no DAO call.
                    !newItem.equalsDatabaseContent(oldItem) -> baseDao.update(newItem)
                }
            }
            newItems.forEach { newItem ->
                if (oldEntityIds[newItem.getDatabaseId()] == null) {
                    baseDao.insert(newItem)
                }
            }
        }

        fun <T : RoomEntity> apply(
            oldItems: List<T>,
            newItems: List<T>,
            diffResult: DiffCallback<T>
        ) {
            val oldEntityIds = mutableMapOf<String, T>()
            val newEntityIds = mutableMapOf<String, T>()
            newItems.forEach { newEntity ->
                newEntityIds[newEntity.getDatabaseId()] = newEntity
            }
            oldItems.forEach { oldItem ->
                oldEntityIds[oldItem.getDatabaseId()] = oldItem
                val newItem = newEntityIds[oldItem.getDatabaseId()]
                when {
                    newItem == null -> diffResult.onDelete(oldItem)
                    !newItem.equalsDatabaseContent(oldItem) -> diffResult.onUpdate(
                        oldItem,
                        newEntityIds[oldItem.getDatabaseId()]!!
                    )
                }
            }
            newItems.forEach { newItem ->
                if (oldEntityIds[newItem.getDatabaseId()] == null) {
                    diffResult.onInsert(newItem)
                }
            }
        }
    }

    interface DiffCallback<T : RoomEntity> {
        fun onInsert(item: T)
        fun onDelete(oldItem: T)
        fun onUpdate(oldItem: T, newItem: T)
    }

}
