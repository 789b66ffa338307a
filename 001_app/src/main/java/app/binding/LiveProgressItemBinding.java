/*
 * Binds a live progress item: a ConstraintLayout root holding an ARDLiveProgressBar, an image, a
 * subtitle TextView and an ARDTextView title. Callers either inflate the layout through inflate,
 * which then calls bind, or pass an existing root to bind directly. Both paths run the same id
 * lookups and end in the same missing-view exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;
import de.dradefen.dalletec.styling.widget.progress.ARDLiveProgressBar;

public final class LiveProgressItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ARDLiveProgressBar progress;

    /**
     * content is the root view itself, not a separate child, so content and getRoot return the
     * same object.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ARDTextView title;

    private LiveProgressItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ARDLiveProgressBar progress,
            @NonNull ConstraintLayout content,
            @NonNull ImageView image,
            @NonNull TextView subtitle,
            @NonNull ARDTextView title
    ) {
        this.rootView = rootView;
        this.progress = progress;
        this.content = content;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveProgressItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false makes inflate return the new layout root instead of
        // the parent, and bind needs that root. The parent is still passed so the root gets layout
        // params suited to it, and it is added to the parent afterwards only when requested.
        View root = inflater.inflate(LayoutIds.liveProgressItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LiveProgressItemBinding bind(@NonNull View rootView) {
        // The lookup order is progress, image, subtitle, title. Each later lookup runs only when
        // the earlier ones succeeded.
        int viewId = ViewIds.liveProgress;
        ARDLiveProgressBar progress = (ARDLiveProgressBar) ViewBindings.findChildViewById(rootView, viewId);
        if (progress != null) {
            // content needs no lookup, so viewId is left unchanged here. A failure on the next
            // step therefore reports liveImage. A root that is not a ConstraintLayout throws
            // ClassCastException at this point, before the image is searched.
            ConstraintLayout content = (ConstraintLayout) rootView;
            viewId = ViewIds.liveImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (image != null) {
                viewId = ViewIds.liveSubtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (subtitle != null) {
                    viewId = ViewIds.liveTitle;
                    ARDTextView title = (ARDTextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (title != null) {
                        // The same root object is passed twice, once as the root and once as
                        // content.
                        return new LiveProgressItemBinding(content, progress, content, image, subtitle, title);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
