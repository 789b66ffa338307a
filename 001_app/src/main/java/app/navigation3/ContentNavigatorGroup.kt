/*
 * Builds a channel's list of navigators in the fixed order live, schedule, alphabet: live only
 * when the channel has a crid, schedule only when it is standard, and alphabet in every case, so
 * the group holds one to three entries.
 */
package app.navigation3

import app.ard.model.Channel
import app.model.content.ListModel

class ContentNavigatorGroup(
    title: String,
    items: List<ContentNavigator>
) : ListModel(title, false, items) {
    companion object ContentNavigatorGroupFactory {
        fun createFor(channel: Channel): ContentNavigatorGroup {
            val items = mutableListOf<ContentNavigator>()
            if (channel.hasCrid()) {
                items.add(ContentNavigator.createLive(channel.channelId))
            }
            if (channel.isStandard()) {
                items.add(ContentNavigator.createSchedule(channel.channelId))
            }
            items.add(ContentNavigator.createAlphabet(channel.channelId))
            return ContentNavigatorGroup("contentNavigator", items)
        }
    }
}
