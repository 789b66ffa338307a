/*
 * Index and id lookups on a Playlist treat items followed by moreOf as one continuous sequence.
 */
package de.briritra.elderio.lib.model

operator fun Playlist.get(index: Int) = itemForIndex(index)
/**
 * With 5 items, an id at moreOf position 2 yields 7; an absent id gives null.
 */
fun Playlist.indexForId(id: String) = items.indexOfFirst { it.id == id }.takeIf { it != -1 }
    ?: moreOf.indexOfFirst { it.id == id }.takeIf { it != -1 }?.let { items.size + it }

fun Playlist.itemForId(id: String) =
    items.find { it.id == id } ?: moreOf.find { it.id == id }

/**
 * Negative or too-large indexes return null from both lists.
 */
fun Playlist.itemForIndex(index: Int) =
    items.getOrNull(index) ?: moreOf.getOrNull(index - items.size)

operator fun Playlist.get(index: Long) = itemForIndex(index.toInt())
