/*
 * Binds a merge layout holding a MaterialButton and a ProgressBar. inflate merges the layout's
 * children straight into the given parent and then binds that parent, so the binding's root is the
 * caller's ViewGroup, not a view created here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class ProgressButtonBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ProgressBar progress;

    private ProgressButtonBinding(@NonNull View root, @NonNull MaterialButton button,
            @NonNull ProgressBar progress) {
        this.root = root;
        this.button = button;
        this.progress = progress;
    }

    /**
     * Inflates the merge layout into {@code parent}. Throws {@link NullPointerException} if {@code parent} is null.
     *
     * @param inflater {@link LayoutInflater} used to inflate resource
     * @param parent Parent the layout is merged into.
     * @return The binding for the new View instance
     */
    @NonNull
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout has no root of its own and can only be inflated into an existing parent,
        // so a null parent is rejected at runtime before inflating, even though the parameter is
        // annotated @NonNull.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the merged children to parent, which is why the
        // following bind call can find them under parent.
        inflater.inflate(LayoutIds.progressButton, parent);
        return bind(parent);
    }

    @NonNull
    public static ProgressButtonBinding bind(@NonNull View rootView) {
        int id;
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

            // rootView is stored as given without a cast, so any view holding both children is
            // accepted as the root.
            return new ProgressButtonBinding(rootView, button, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
