/*
 * Contract that lets CacheDiff match rows by id and detect changed content.
 */
package de.dradefen.dalletec.data.database

interface RoomEntity {
    fun getDatabaseId(): String
    fun equalsDatabaseContent(other: RoomEntity): Boolean
}
