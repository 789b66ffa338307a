package app.navigation3

import app.ard.model.Channel
import app.model.content.ListModel

internal class ContentNavigatorGroup(
    title: String,
    items: List<ContentNavigator>
) : ListModel<ContentNavigator>(title, false, items) {
    companion object ContentNavigatorGroupFactory {
        fun createFor(channel: Channel): ContentNavigatorGroup {
            val items = mutableListOf<ContentNavigator>()
            if (channel.hasCrid()) {
                items.add(ContentNavigator.createChannelInfo(channel.getChannelId()))
            }
            if (channel.isStandard()) {
                items.add(ContentNavigator.createFavorites(channel.getChannelId()))
            }
            items.add(ContentNavigator.createSettings(channel.getChannelId()))
            return ContentNavigatorGroup("contentNavigator", items)
        }
    }
}
