/*
 * Wraps the Balloon library's overlay layout. inflate inflates it without attaching it and
 * optionally adds it to the parent, and bind casts the root to the overlay type and returns it as
 * both the root and anchorOverlay.
 */
package app.ui.balloon;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

/**
 * Binds the balloon_layout_overlay layout, whose root view is itself the overlay. It has no
 * child lookups.
 */
public final class BalloonOverlayBinding implements ViewBinding {

    private final BalloonAnchorOverlayView rootOverlay;

    public final BalloonAnchorOverlayView anchorOverlay;

    private BalloonOverlayBinding(BalloonAnchorOverlayView rootOverlay,
                                  BalloonAnchorOverlayView anchorOverlay) {
        this.rootOverlay = rootOverlay;
        this.anchorOverlay = anchorOverlay;
    }

    @Override
    public BalloonAnchorOverlayView getRoot() {
        return rootOverlay;
    }

    /**
     * The parent is changed only when attaching; otherwise the inflater uses it only for the
     * root's layout parameters.
     */
    public static BalloonOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.skydoves.balloon.R.layout.balloon_layout_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BalloonOverlayBinding bind(View rootView) {
        // Without this check a null root would pass the cast below and produce a binding that
        // holds nulls; failing here names the argument instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a BalloonAnchorOverlayView throws ClassCastException here.
        BalloonAnchorOverlayView overlay = (BalloonAnchorOverlayView) rootView;
        return new BalloonOverlayBinding(overlay, overlay);
    }
}
