/*
 * Callback contract that receives a whole display list and then changes to single nodes: full node
 * updates, delta updates of a node or of its children, and node additions and removals.
 */
package de.briritra.elderio.lib;

import de.briritra.elderio.lib.model.displayList.DisplayList;
import de.briritra.elderio.lib.model.displayList.DisplayNodeChildDeltaUpdate;
import de.briritra.elderio.lib.model.displayList.DisplayNodeDeltaUpdate;
import de.briritra.elderio.lib.model.displayList.DisplayNodeUpdate;

public interface DisplayListListener {
    /**
     * Receives a complete DisplayList, as opposed to the per-node callbacks below.
     */
    void onDisplayList(DisplayList displayList);

    /**
     * Additions and removals arrive as callbacks (Function0) rather than typed update objects.
     */
    void onNodeAdded(kotlin.jvm.functions.Function0<kotlin.Unit> action);

    void onNodeDeltaUpdate(DisplayNodeDeltaUpdate displayNodeDeltaUpdate);

    void onNodeRemoved(kotlin.jvm.functions.Function0<kotlin.Unit> action);

    void onNodeUpdate(DisplayNodeUpdate displayNodeUpdate);

    void onChildDeltaUpdate(DisplayNodeChildDeltaUpdate displayNodeChildDeltaUpdate);
}
