/*
 * Binds a HorizontalScrollView-rooted layout holding a ConstraintLayout container, four
 * MaterialButtons and a divider view. inflate builds the hierarchy from
 * LayoutIds.scrollableButtons and passes its root to bind, which looks up the six children in
 * order and throws naming the first missing one; the private constructor only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class ScrollableButtonsBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView root;

    /**
     * Found by ViewIds.buttonsContainer among the root's descendants, so it is a separate view
     * from the HorizontalScrollView root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final MaterialButton fourthButton;

    private ScrollableButtonsBinding(@NonNull HorizontalScrollView root, @NonNull ConstraintLayout container,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull View divider,
            @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton) {
        this.root = root;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.divider = divider;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    /**
     * Inflates a new view hierarchy from the layout resource.
     *
     * @param inflater {@link LayoutInflater} used to inflate resource
     * @param root Parent used for the layout params of the inflated root.
     * @param attachToRoot Whether to add the inflated root to {@code root}.
     * @return The binding for the new View instance
     */
    @NonNull
    public static ScrollableButtonsBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parameter named root is the parent ViewGroup while rootView is the inflated layout;
        // attachToRoot false keeps inflate from adding it, so the returned view is the layout's
        // own root and it is added manually below if requested.
        final View rootView = inflater.inflate(LayoutIds.scrollableButtons, root, false);
        // With attachToRoot true, root must be non-null because addView is called on it.
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ScrollableButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go container, firstButton, secondButton, divider, thirdButton, fourthButton; a
        // break leaves id at the first absent one, for example ViewIds.divider when only the
        // divider is missing.
        missingId: {
            id = ViewIds.buttonsContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.firstButton;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds.secondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds.divider;
            // The divider is bound as a plain View, so a view of any type with that id satisfies
            // the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.thirdButton;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ViewIds.fourthButton;
            MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            // The HorizontalScrollView cast happens only after all six lookups succeed; a root of
            // another type gives ClassCastException instead of the missing-id message.
            return new ScrollableButtonsBinding((HorizontalScrollView) rootView, container, firstButton,
                    secondButton, divider, thirdButton, fourthButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return root;
    }
}
