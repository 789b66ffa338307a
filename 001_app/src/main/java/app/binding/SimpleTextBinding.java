/*
 * Binds a LinearLayout root to a single TextView found under ViewIds.helperText, the same id
 * constant that SearchFieldBinding uses for its ARDTextView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private SimpleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.helperText;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        // The missing view is reported by its resource name, which turns the numeric id into a
        // readable name in the exception message.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast to LinearLayout follows the lookup, so a root of another type throws
        // ClassCastException even when the text view exists.
        return new SimpleTextBinding((LinearLayout) rootView, text);
    }
}
