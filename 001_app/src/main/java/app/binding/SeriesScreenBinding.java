/*
 * Binds a series screen whose root is an ARDCoordinatorLayout to typed references for an
 * AppBarLayout, a content ConstraintLayout, a SeriesHeaderView, two ComposeViews, a backdrop
 * image, a frame, a progress indicator and a list. bind checks nine child ids in a fixed order and
 * throws naming the first absent one. The root is kept both as the private root and as the public
 * coordinator field. There is no inflate method, so callers pass an already-inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;
import de.dradefen.dalletec.core.views.ARDProgressIndicator;
import de.dradefen.dalletec.ui.series.SeriesHeaderView;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class SeriesScreenBinding implements ViewBinding {
    @NonNull
    private final ARDCoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout contentContainer;

    /**
     * Not looked up by id: bind sets it to the cast rootView, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ARDCoordinatorLayout coordinator;

    @NonNull
    public final SeriesHeaderView header;

    @NonNull
    public final ComposeView composeTop;

    @NonNull
    public final ImageView backdrop;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ARDProgressIndicator progress;

    @NonNull
    public final ComposeView composeBottom;

    @NonNull
    public final ListaRecyclerView recyclerView;

    private SeriesScreenBinding(@NonNull ARDCoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout contentContainer, @NonNull ARDCoordinatorLayout coordinator,
            @NonNull SeriesHeaderView header, @NonNull ComposeView composeTop, @NonNull ImageView backdrop,
            @NonNull FrameLayout frame, @NonNull ARDProgressIndicator progress, @NonNull ComposeView composeBottom,
            @NonNull ListaRecyclerView recyclerView) {
        this.root = root;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.coordinator = coordinator;
        this.header = header;
        this.composeTop = composeTop;
        this.backdrop = backdrop;
        this.frame = frame;
        this.progress = progress;
        this.composeBottom = composeBottom;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SeriesScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup searches only the root's descendants, so none of these ids can match the
            // root view itself.
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.contentContainer;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The root cast comes after the appBar and contentContainer lookups, so a root of
            // another type fails with ClassCastException only once both exist, and before the
            // header is looked up.
            ARDCoordinatorLayout coordinator = (ARDCoordinatorLayout) rootView;

            id = ViewIds.seriesHeader;
            SeriesHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The ids from here on use series-prefixed names such as ViewIds.seriesComposeTop,
            // whose names differ from those DrawerScreenBinding uses for its own ComposeViews,
            // progress, frame and list.
            id = ViewIds.seriesComposeTop;
            ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
            if (composeTop == null) {
                break missingId;
            }

            id = ViewIds.backdrop;
            ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
            if (backdrop == null) {
                break missingId;
            }

            id = ViewIds.seriesFrame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ViewIds.seriesProgress;
            ARDProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.seriesComposeBottom;
            ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
            if (composeBottom == null) {
                break missingId;
            }

            id = ViewIds.seriesRecyclerView;
            ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // coordinator fills both the root and coordinator parameters, which keeps getRoot and
            // the public field pointing at one view.
            return new SeriesScreenBinding(coordinator, appBar, contentContainer, coordinator, header, composeTop,
                    backdrop, frame, progress, composeBottom, recyclerView);
        }
        // Example: with every view present except the backdrop, id is ViewIds.backdrop and the
        // exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ARDCoordinatorLayout getRoot() {
        return root;
    }
}
