/*
 * Gives typed access to a LinearLayout row made of an icon image, a badge image and an ARDTextView
 * caption. bind resolves the three children in that order and hands them to the private
 * constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ARDTextView caption;

    private ImageTextRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull ImageView badge,
            @NonNull ARDTextView caption
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.badge = badge;
        this.caption = caption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Any missing child ends the chain at once, and viewId still names that child. getResourceName
     * turns it into the readable resource name used in the exception text; for example, a row with
     * an icon but no badge reports rowBadge.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.rowIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (icon != null) {
            viewId = ViewIds.rowBadge;
            ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (badge != null) {
                viewId = ViewIds.rowCaption;
                ARDTextView caption = (ARDTextView) ViewBindings.findChildViewById(rootView, viewId);
                if (caption != null) {
                    // The root cast comes last, so a wrong root type surfaces as
                    // ClassCastException only after all three lookups succeed.
                    return new ImageTextRowBinding((LinearLayout) rootView, icon, badge, caption);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
