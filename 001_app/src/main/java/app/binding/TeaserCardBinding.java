/*
 * Binds a teaser card: an ARDConstraintLayout root with a plain thumbnail, a shaped thumbnail,
 * live and time labels, an overlay view, a live progress bar and a subtitle. inflate creates the
 * layout from LayoutIds.teaserCard, optionally adds it to a parent, and passes the new root to
 * bind. bind looks up all seven children in a fixed order, nesting each check inside the previous
 * one. It returns a binding only when every child exists and otherwise throws, naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDConstraintLayout;
import de.dradefen.dalletec.styling.widget.ARDTextView;
import de.dradefen.dalletec.styling.widget.label.LiveLabelView;
import de.dradefen.dalletec.styling.widget.label.TimeLabelView;
import de.dradefen.dalletec.styling.widget.progress.ARDLiveProgressBar;

public final class TeaserCardBinding implements ViewBinding {
    @NonNull
    private final ARDConstraintLayout rootView;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ShapeableImageView shapedThumbnail;

    @NonNull
    public final LiveLabelView liveLabel;

    @NonNull
    public final TimeLabelView timeLabel;

    /**
     * overlay is typed as a plain View and bind applies no cast to it, so any kind of view may
     * carry the overlay id.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final ARDLiveProgressBar progress;

    @NonNull
    public final ARDTextView subtitle;

    private TeaserCardBinding(
            @NonNull ARDConstraintLayout rootView,
            @NonNull ImageView thumbnail,
            @NonNull ShapeableImageView shapedThumbnail,
            @NonNull LiveLabelView liveLabel,
            @NonNull TimeLabelView timeLabel,
            @NonNull View overlay,
            @NonNull ARDLiveProgressBar progress,
            @NonNull ARDTextView subtitle
    ) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.shapedThumbnail = shapedThumbnail;
        this.liveLabel = liveLabel;
        this.timeLabel = timeLabel;
        this.overlay = overlay;
        this.progress = progress;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ARDConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeaserCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps inflate returning the card root instead of the parent, which bind
        // needs. The parent still supplies suitable layout params.
        View root = inflater.inflate(LayoutIds.teaserCard, parent, false);
        if (attachToParent) {
            // Adding the root after inflation gives the same tree as attaching during inflation,
            // while the returned root stays the card itself.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static TeaserCardBinding bind(@NonNull View rootView) {
        // The lookup order is thumbnail, shaped thumbnail, live label, time label, overlay,
        // progress, subtitle. viewId is updated before every lookup, so a failure reports the
        // current one. For example, a card missing only the progress bar reports
        // teaserCardProgress, and the subtitle is never searched.
        int viewId = ViewIds.teaserCardThumbnail;
        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (thumbnail != null) {
            viewId = ViewIds.teaserCardShapedThumbnail;
            ShapeableImageView shapedThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (shapedThumbnail != null) {
                viewId = ViewIds.teaserCardLiveLabel;
                LiveLabelView liveLabel = (LiveLabelView) ViewBindings.findChildViewById(rootView, viewId);
                if (liveLabel != null) {
                    viewId = ViewIds.teaserCardTimeLabel;
                    TimeLabelView timeLabel = (TimeLabelView) ViewBindings.findChildViewById(rootView, viewId);
                    if (timeLabel != null) {
                        viewId = ViewIds.teaserCardOverlay;
                        View overlay = ViewBindings.findChildViewById(rootView, viewId);
                        if (overlay != null) {
                            viewId = ViewIds.teaserCardProgress;
                            ARDLiveProgressBar progress = (ARDLiveProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                            if (progress != null) {
                                viewId = ViewIds.teaserCardSubtitle;
                                ARDTextView subtitle = (ARDTextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (subtitle != null) {
                                    // The root cast is the last step, so a root that is not an
                                    // ARDConstraintLayout throws ClassCastException after all
                                    // seven lookups succeed.
                                    return new TeaserCardBinding((ARDConstraintLayout) rootView, thumbnail, shapedThumbnail, liveLabel, timeLabel, overlay, progress, subtitle);
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
