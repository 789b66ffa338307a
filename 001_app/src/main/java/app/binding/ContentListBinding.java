/*
 * Binds an already-inflated layout whose root is a ConstraintLayout to typed references for two
 * ARDTextView texts, an image, a Space and a ListaRecyclerView. bind is the only static factory:
 * it looks up each child id in a fixed order, and the private constructor just stores the found
 * views in final fields. There is no inflate method here, so the caller must supply the inflated
 * root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class ContentListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ARDTextView title;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ARDTextView subtitle;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ListaRecyclerView recyclerView;

    private ContentListBinding(@NonNull ConstraintLayout root, @NonNull ARDTextView title, @NonNull ImageView image,
            @NonNull ARDTextView subtitle, @NonNull Space spacer, @NonNull ListaRecyclerView recyclerView) {
        this.root = root;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.spacer = spacer;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ContentListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out with id still holding the id that was
        // not found; reaching the return means all five views exist.
        missingId: {
            id = ViewIds.contentTitle;
            ARDTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.contentImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.contentSubtitle;
            ARDTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = ViewIds.contentRecyclerView;
            ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast runs only after every child lookup succeeds, so a root that is not a
            // ConstraintLayout gives a ClassCastException rather than the missing-id error.
            return new ContentListBinding((ConstraintLayout) rootView, title, image, subtitle, spacer,
                    recyclerView);
        }
        // Example: if only the subtitle is absent, id equals ViewIds.contentSubtitle here and the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
