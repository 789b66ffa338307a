/*
 * Binds a ConstraintLayout root to its RecyclerView list and a ChannelView. Both are resolved by
 * id once in bind, so callers can then use the public fields directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.teaser.ChannelView;

public final class ChannelListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ChannelView channel;

    private ChannelListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list,
            @NonNull ChannelView channel
    ) {
        this.rootView = rootView;
        this.list = list;
        this.channel = channel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the list first and the channel view second, and the channel lookup runs only once
     * the list is found. The shared error path turns whichever id is current in viewId into its
     * resource name for the NullPointerException message.
     */
    @NonNull
    public static ChannelListBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.channelList;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (list != null) {
            viewId = ViewIds.channelView;
            ChannelView channel = (ChannelView) ViewBindings.findChildViewById(rootView, viewId);
            if (channel != null) {
                // The root itself is cast, not looked up, so a root that is not a ConstraintLayout
                // fails here with ClassCastException even after both children were found.
                return new ChannelListBinding((ConstraintLayout) rootView, list, channel);
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
