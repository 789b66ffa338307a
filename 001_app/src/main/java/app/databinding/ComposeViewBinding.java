/*
 * View binding for a layout whose root is a CoordinatorLayout holding a ComposeView; inflate
 * creates the view tree, optionally attaches it, then hands it to bind, which looks up the child
 * and wraps both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ComposeViewBinding implements ViewBinding {
    public final ComposeView composeView;
    private final CoordinatorLayout rootView;

    private ComposeViewBinding(CoordinatorLayout rootView, ComposeView composeView) {
        super();
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public static app.databinding.ComposeViewBinding bind(View rootView) {
        int id = ViewIds.composeView;
        ComposeView composeView = ((ComposeView) ViewBindings.findChildViewById(rootView, id));
        if (composeView == null) {
            // A layout without the ComposeView child fails here, with the resource name of the
            // missing ID in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        } else {
            // The root is cast without a check, so a root that is not a CoordinatorLayout throws
            // ClassCastException.
            return new app.databinding.ComposeViewBinding(((CoordinatorLayout) rootView), composeView);
        }
    }

    public static app.databinding.ComposeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself rather than the parent, which
        // bind needs; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.composeLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ComposeViewBinding.bind(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
