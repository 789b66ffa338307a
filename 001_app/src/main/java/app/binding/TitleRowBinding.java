/*
 * Binds a LinearLayout row to its single ARDTextView title, found by the id ViewIds.rowTitle.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;

public final class TitleRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ARDTextView title;

    private TitleRowBinding(@NonNull LinearLayout rootView, @NonNull ARDTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleRowBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.rowTitle;
        ARDTextView title = (ARDTextView) ViewBindings.findChildViewById(rootView, viewId);
        // A missing title throws at once, with the id turned into its resource name in the
        // message.
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout; any other type fails this cast with ClassCastException,
        // even when the title was found.
        return new TitleRowBinding((LinearLayout) rootView, title);
    }
}
