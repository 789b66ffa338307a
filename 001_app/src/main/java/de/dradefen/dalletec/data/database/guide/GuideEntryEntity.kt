/*
 * Stores one broadcast keyed by id, channel and date, so an id may recur on other channels or
 * days.
 */
package de.dradefen.dalletec.data.database.guide

import androidx.room.Entity

@Entity(tableName = "guideEntry", primaryKeys = ["id", "channel", "date"])
data class GuideEntryEntity(val id: String, val channel: String, val date: Long, val broadcastTime: Long, val title: String, val showName: String, val images: Map<String, String> = mapOf(), val clips: Int = 0)
