/*
 * ViewBinding for a layout whose root is a ComposeView: inflate builds the view from
 * LayoutIds.composeView, and bind casts it into the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class ComposeViewBinding implements ViewBinding {
    private final ComposeView root;

    private ComposeViewBinding(ComposeView composeView) {
        this.root = composeView;
    }

    public static ComposeViewBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // Inflated with attach false and then added by hand, so the parent still supplies layout
        // parameters; with attachToParent true, a null group throws at addView.
        View view = inflater.inflate(LayoutIds.composeView, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        return bind(view);
    }

    public static ComposeViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new ComposeViewBinding((ComposeView) rootView);
        }
    }

    @Override
    public ComposeView getRoot() {
        return this.root;
    }
}
