package de.briritra.elderio.lib;

import de.briritra.elderio.lib.model.displayList.DisplayList;
import de.briritra.elderio.lib.model.displayList.DisplayNodeChildDeltaUpdate;
import de.briritra.elderio.lib.model.displayList.DisplayNodeDeltaUpdate;
import de.briritra.elderio.lib.model.displayList.DisplayNodeUpdate;

public interface DisplayListListener {
    /**
     * Delivers a whole list; the other callbacks carry incremental changes to single nodes or
     * their children.
     */
    void onDisplayList(DisplayList displayList);

    /**
     * Additions and removals arrive as bb.a_2 values rather than typed update objects.
     */
    void onNodeAdded(bb.a_2 action);

    void onNodeDeltaUpdate(DisplayNodeDeltaUpdate displayNodeDeltaUpdate);

    void onNodeRemoved(bb.a_2 action);

    void onNodeUpdate(DisplayNodeUpdate displayNodeUpdate);

    void onChildDeltaUpdate(DisplayNodeChildDeltaUpdate displayNodeChildDeltaUpdate);
}
