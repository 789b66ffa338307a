/*
 * Holds typed references to a row with a LinearLayout root, a label text, a Material button and a
 * detail text, so callers can reach these views without repeated lookups. bind is the only way to
 * build one. It looks up each child by id in a fixed order, then either returns a complete binding
 * or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView detail;

    private ButtonRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView label,
            @NonNull MaterialButton button,
            @NonNull TextView detail
    ) {
        this.rootView = rootView;
        this.label = label;
        this.button = button;
        this.detail = detail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup sets viewId before searching, so when a nested check fails viewId still holds
     * the missing id. For example, a root with a label but no button reports buttonRowButton, and
     * the detail lookup never runs.
     */
    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.buttonRowLabel;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (label != null) {
            viewId = ViewIds.buttonRowButton;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
            if (button != null) {
                viewId = ViewIds.buttonRowDetail;
                TextView detail = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (detail != null) {
                    // The root is cast, not looked up, so a root that is not a LinearLayout throws
                    // ClassCastException after all three children were found.
                    return new ButtonRowBinding((LinearLayout) rootView, label, button, detail);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
