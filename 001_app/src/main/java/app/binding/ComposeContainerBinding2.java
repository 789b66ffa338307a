/*
 * Wraps a ConstraintLayout root that holds one ComposeView, which bind finds by id and exposes as
 * the compose field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ComposeContainerBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView compose;

    private ComposeContainerBinding2(@NonNull ConstraintLayout rootView, @NonNull ComposeView compose) {
        this.rootView = rootView;
        this.compose = compose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeContainerBinding2 bind(@NonNull View rootView) {
        // The ViewIds.composeView id constant is also looked up by SearchFieldBinding, so both
        // layouts rely on this shared id for their ComposeView.
        int viewId = ViewIds.composeView;
        ComposeView compose = (ComposeView) ViewBindings.findChildViewById(rootView, viewId);
        // With only one required child, the missing-view failure is raised inline rather than
        // after a chain of nested checks.
        if (compose == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ComposeContainerBinding2((ConstraintLayout) rootView, compose);
    }
}
