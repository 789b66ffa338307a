/*
 * Holds the bottom-navigation tab lists and picks one by layout mode. Each NavItem pairs a label
 * resource id with a route string and a root graph singleton.
 */
package app.navgraph;

import kotlin.collections.CollectionsKt;
import app.resources.ids.ResourceIds;

import java.util.List;

public final class NavigationItems {
    public static final NavigationItems INSTANCE = new NavigationItems();
 
     /**
      * The start and liveMobile entries match the compact list exactly, but the meins tab uses
      * ID_LOWER_X here and ID_LOWER_B there.
      */
     private static final List<NavItem> mainTabs = CollectionsKt.listOf(new NavItem[]{
         new NavItem(ResourceIds.ID_LOWER_V, "start", StartTabRootGraph.INSTANCE),
         new NavItem(ResourceIds.ID_LOWER_W, "liveMobile", LiveTabRootGraph.INSTANCE),
         new NavItem(ResourceIds.ID_LOWER_Y, "epg", ProgramTabRootGraph.INSTANCE),
         new NavItem(ResourceIds.ID_LOWER_A, "channels", ChannelTabRootGraph.INSTANCE),
         new NavItem(ResourceIds.ID_LOWER_X, "meins", MyArdTabRootGraph.INSTANCE)
     });

    private static final List<NavItem> compactTabs = CollectionsKt.listOf(new NavItem[]{
            new NavItem(ResourceIds.ID_LOWER_V, "start", StartTabRootGraph.INSTANCE),
            new NavItem(ResourceIds.ID_LOWER_W, "liveMobile", LiveTabRootGraph.INSTANCE),
            new NavItem(ResourceIds.ID_LOWER_B, "meins", MyArdTabRootGraph.INSTANCE)
    });
    
    /**
     * Returns three tabs when compact is true and five otherwise. Both lists are built once at
     * class load, so every call hands back the same shared list.
     */
    public final List<NavItem> getTabs(boolean compact) {
        return compact ? compactTabs : mainTabs;
    }

    public static final int tabCount = 8;

    private NavigationItems() {
    }
}
