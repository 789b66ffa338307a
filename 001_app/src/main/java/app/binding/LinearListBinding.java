/*
 * Binds a LinearLayout root to its ListaRecyclerView and ARDTextView title; DrawerScreenBinding
 * also uses it for its header subtree. The root is both the private root and the public container
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class LinearListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ListaRecyclerView recyclerView;

    @NonNull
    public final ARDTextView title;

    private LinearListBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull ListaRecyclerView recyclerView, @NonNull ARDTextView title) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static LinearListBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when both children are present, unlike the bindings that cast
        // last.
        final LinearLayout container = (LinearLayout) rootView;
        int id;
        missingId: {
            id = ViewIds.linearRecyclerView;
            ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.linearTitle;
            ARDTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LinearListBinding(container, container, recyclerView, title);
        }
        // Example: if only the title is absent, id still equals ViewIds.linearTitle and the
        // message names that resource; a missing list is reported instead when both are absent,
        // since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
