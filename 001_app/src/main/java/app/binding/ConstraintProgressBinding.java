package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class ConstraintProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ProgressBar progress;

    private ConstraintProgressBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button,
            @NonNull ProgressBar progress) {
        this.root = root;
        this.button = button;
        this.progress = progress;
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
    public static ConstraintProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching uses parent only for layout params and returns the new root,
        // not parent.
        final View root = inflater.inflate(LayoutIds.constraintProgress, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintProgressBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out keeps id at the first missing view, which the exception message names.
        missingId: {
            id = ViewIds.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here,
            // after both lookups have succeeded.
            return new ConstraintProgressBinding((ConstraintLayout) rootView, button, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
