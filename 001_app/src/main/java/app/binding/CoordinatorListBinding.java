/*
 * Wraps a CoordinatorLayout-rooted layout with typed fields for a nested CoordinatorLayout, a
 * ListaRecyclerView, an overlay view and an ARDImageButton. inflate creates the hierarchy from
 * LayoutIds.coordinatorList and hands its root to bind, which looks up each child by id and throws
 * naming the first one absent. getRoot returns the root stored by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.button.ARDImageButton;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class CoordinatorListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ListaRecyclerView recyclerView;

    @NonNull
    public final View overlay;

    @NonNull
    public final ARDImageButton button;

    private CoordinatorListBinding(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout coordinator,
            @NonNull ListaRecyclerView recyclerView, @NonNull View overlay, @NonNull ARDImageButton button) {
        this.root = root;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.overlay = overlay;
        this.button = button;
    }

    /**
     * Inflates a new view hierarchy from the layout resource.
     *
     * @param inflater {@link LayoutInflater} used to inflate resource
     * @param parent Parent used for the layout params of the inflated root.
     * @param attachToParent Whether to add the inflated root to {@code parent}.
     * @return The binding for the new View instance
     */
    @NonNull
    public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params; the root is added
        // by hand below, so the view passed to bind is the inflated layout, not parent.
        final View root = inflater.inflate(LayoutIds.coordinatorList, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Like every lookup here, findChildViewById searches the root's descendants, so this
            // nested coordinator is a different view from the root CoordinatorLayout.
            id = ViewIds.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = ViewIds.listRecyclerView;
            ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ViewIds.overlayButton;
            ARDImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The cast is last, so a root that is not a CoordinatorLayout fails with
            // ClassCastException only once all four children, checked in the order coordinator,
            // list, overlay, button, are found.
            return new CoordinatorListBinding((CoordinatorLayout) rootView, coordinator, recyclerView, overlay,
                    button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
