/*
 * Groups live channels under one title, passing them on as the ListModel's items.
 */
package app.live

import app.model.content.ChannelModel
import app.model.content.ListModel

class ChannelGroup(
    title: String,
    val channels: List<LiveChannel>,
    skeleton: Boolean
) : ListModel(title, skeleton, channels)
