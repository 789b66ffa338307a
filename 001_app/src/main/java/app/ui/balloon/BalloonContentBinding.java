/*
 * Wraps the Balloon library's body layout and keeps typed references to its arrow, card, content,
 * text and wrapper views. inflate inflates the layout without attaching it, optionally adds the
 * result to the parent, and then hands the root to bind. bind looks up each child by ID in a fixed
 * order and builds the binding only when all five are found.
 */
package app.ui.balloon;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

/**
 * Binds the views of the balloon_layout_body layout. The root FrameLayout is exposed both
 * privately through getRoot() and publicly as contentLayout.
 */
public final class BalloonContentBinding implements ViewBinding {

    private final FrameLayout rootLayout;

    public final FrameLayout contentLayout;

    /**
     * Bound to the balloon_arrow ID.
     */
    public final ImageView iconView;

    /**
     * Bound to the balloon_card ID.
     */
    public final RadiusLayout radiusLayout;

    /**
     * Bound to the balloon_content ID.
     */
    public final FrameLayout bodyLayout;

    /**
     * Bound to the balloon_text ID.
     */
    public final VectorTextView textView;

    /**
     * Bound to the balloon_wrapper ID.
     */
    public final FrameLayout footerLayout;

    private BalloonContentBinding(FrameLayout rootLayout, FrameLayout contentLayout,
                                  ImageView iconView, RadiusLayout radiusLayout,
                                  FrameLayout bodyLayout, VectorTextView textView,
                                  FrameLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.radiusLayout = radiusLayout;
        this.bodyLayout = bodyLayout;
        this.textView = textView;
        this.footerLayout = footerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * The parent is changed only when attachToParent is true; otherwise the inflater uses it only
     * to build layout parameters for the root.
     */
    public static BalloonContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.skydoves.balloon.R.layout.balloon_layout_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BalloonContentBinding bind(View rootView) {
        // The cast requires the layout's root to be a FrameLayout and throws ClassCastException
        // otherwise, before any child lookup runs.
        FrameLayout root = (FrameLayout) rootView;
        // id is updated before every lookup so that, if one returns null, the exception names that
        // lookup. For example, a missing balloon_card gives a message naming balloon_card, even
        // though balloon_arrow was found.
        int id = com.skydoves.balloon.R.id.balloon_arrow;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = com.skydoves.balloon.R.id.balloon_card;
            RadiusLayout radiusLayout = ViewBindings.findChildViewById(rootView, id);
            if (radiusLayout != null) {
                id = com.skydoves.balloon.R.id.balloon_content;
                FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
                if (bodyLayout != null) {
                    id = com.skydoves.balloon.R.id.balloon_text;
                    VectorTextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = com.skydoves.balloon.R.id.balloon_wrapper;
                        FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (footerLayout != null) {
                            // Reached only when all five lookups succeed, so every field of the
                            // binding is non-null.
                            return new BalloonContentBinding(root, root, iconView, radiusLayout, bodyLayout, textView, footerLayout);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message; it
        // throws Resources.NotFoundException itself for an ID the resources do not know.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
