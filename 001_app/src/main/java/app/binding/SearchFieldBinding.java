/*
 * Binds a search field layout: a ConstraintLayout root with an AutoCompleteTextView for input, a
 * ComposeView, the TextInputLayout around the input and an ARDTextView helper text. bind resolves
 * them in that order and stops at the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;

public final class SearchFieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoCompleteTextView input;

    @NonNull
    public final ComposeView compose;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final ARDTextView helperText;

    private SearchFieldBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AutoCompleteTextView input,
            @NonNull ComposeView compose,
            @NonNull TextInputLayout inputLayout,
            @NonNull ARDTextView helperText
    ) {
        this.rootView = rootView;
        this.input = input;
        this.compose = compose;
        this.inputLayout = inputLayout;
        this.helperText = helperText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        // Each nested check runs only after the previous view was found, so viewId holds the id of
        // the lookup that returned null. For example, a layout missing both the compose and helper
        // views reports composeView, because the later lookups never run.
        int viewId = ViewIds.searchInput;
        AutoCompleteTextView input = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (input != null) {
            // The ViewIds.composeView id constant is shared with ComposeContainerBinding2, and
            // ViewIds.helperText further down is shared with SimpleTextBinding.
            viewId = ViewIds.composeView;
            ComposeView compose = (ComposeView) ViewBindings.findChildViewById(rootView, viewId);
            if (compose != null) {
                viewId = ViewIds.searchInputLayout;
                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (inputLayout != null) {
                    viewId = ViewIds.helperText;
                    ARDTextView helperText = (ARDTextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (helperText != null) {
                        // The root cast comes last, so a wrong root type is detected only after
                        // all four children were found.
                        return new SearchFieldBinding((ConstraintLayout) rootView, input, compose, inputLayout, helperText);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
