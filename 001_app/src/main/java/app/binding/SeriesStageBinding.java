/*
 * Binds a merge layout containing a SeriesStage and two TextViews. inflate merges those children
 * into the caller's parent and binds the parent, so getRoot returns that parent; bind can also be
 * called on any view that already holds the three ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import de.dradefen.dalletec.ui.series.SeriesStage;

public final class SeriesStageBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final SeriesStage stage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private SeriesStageBinding(@NonNull View root, @NonNull SeriesStage stage, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = root;
        this.stage = stage;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Inflates the merge layout into {@code parent}. Throws {@link NullPointerException} if {@code parent} is null.
     *
     * @param inflater {@link LayoutInflater} used to inflate resource
     * @param parent Parent the layout is merged into.
     * @return The binding for the new View instance
     */
    @NonNull
    public static SeriesStageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout needs an existing parent to attach to, so a null parent is rejected with
        // a NullPointerException naming parent before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent without an attach flag attaches the merged children to it, which lets
        // bind(parent) find them.
        inflater.inflate(LayoutIds.seriesStage, parent);
        return bind(parent);
    }

    @NonNull
    public static SeriesStageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked in the order stage, stageTitle, stageSubtitle; the first one absent is the
            // one named in the exception.
            id = ViewIds.stage;
            SeriesStage stage = ViewBindings.findChildViewById(rootView, id);
            if (stage == null) {
                break missingId;
            }

            id = ViewIds.stageTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.stageSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // rootView is stored uncast, so the root may be a view of any type.
            return new SeriesStageBinding(rootView, stage, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
