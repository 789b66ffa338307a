/*
 * Binds a teaser info layout with a ConstraintLayout root holding a Barrier, a divider view, a
 * headline, a thumbnail and four text views for duration, channel name, date and description. bind
 * finds eight children by id, each lookup nested in the success of the one before, and builds the
 * binding only when all are present. The root serves both as the binding's root and as its content
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class TeaserInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper that places constraints rather than drawing content,
     * yet bind requires it like any other child.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView thumbnail;

    /**
     * content is the root itself, cast in bind, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView channelName;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView description;

    private TeaserInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull View divider,
            @NonNull TextView headline,
            @NonNull ImageView thumbnail,
            @NonNull ConstraintLayout content,
            @NonNull TextView duration,
            @NonNull TextView channelName,
            @NonNull TextView date,
            @NonNull TextView description
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.divider = divider;
        this.headline = headline;
        this.thumbnail = thumbnail;
        this.content = content;
        this.duration = duration;
        this.channelName = channelName;
        this.date = date;
        this.description = description;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeaserInfoBinding bind(@NonNull View rootView) {
        // The order is barrier, divider, headline, thumbnail, duration, channel name, date,
        // description. viewId is reassigned before each lookup, so the exception names the first
        // missing id. For example, it reports teaserInfoDate when the date view is absent, and the
        // description is never searched.
        int viewId = ViewIds.teaserInfoBarrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (barrier != null) {
            viewId = ViewIds.teaserInfoDivider;
            View divider = ViewBindings.findChildViewById(rootView, viewId);
            if (divider != null) {
                viewId = ViewIds.teaserInfoHeadline;
                TextView headline = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (headline != null) {
                    viewId = ViewIds.teaserInfoThumbnail;
                    ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (thumbnail != null) {
                        // Casting the root here, mid-chain, means a root that is not a
                        // ConstraintLayout throws ClassCastException before duration and the later
                        // views are looked up.
                        ConstraintLayout content = (ConstraintLayout) rootView;
                        viewId = ViewIds.teaserInfoDuration;
                        TextView duration = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (duration != null) {
                            viewId = ViewIds.teaserInfoChannelName;
                            TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (channelName != null) {
                                viewId = ViewIds.teaserInfoDate;
                                TextView date = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (date != null) {
                                    viewId = ViewIds.teaserInfoDescription;
                                    TextView description = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (description != null) {
                                        // content is passed as both the root argument and the
                                        // content argument, so getRoot and content return the same
                                        // object.
                                        return new TeaserInfoBinding(content, barrier, divider, headline, thumbnail, content, duration, channelName, date, description);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name for the message text.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
