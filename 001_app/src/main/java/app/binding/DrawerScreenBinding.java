/*
 * Binds a DrawerLayout-rooted screen to typed references for a header section, two image buttons,
 * a search card and field, two ComposeViews, a progress indicator, a list, a frame, tabs and a
 * ViewPager2. bind checks twelve child ids in order and hands the header subtree to
 * LinearListBinding.bind, so the header's own children are validated there. The root DrawerLayout
 * is kept twice, as the private root returned by getRoot and as the public drawer field. There is
 * no inflate method, so callers pass an already-inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.button.ARDImageButton;
import de.dradefen.dalletec.core.views.ARDProgressIndicator;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class DrawerScreenBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout root;

    /**
     * Nested binding for the view with id ViewIds.header rather than a raw View; it exposes that
     * view's container, list and title.
     */
    @NonNull
    public final LinearListBinding header;

    @NonNull
    public final ARDImageButton actionButton;

    @NonNull
    public final CardView card;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final ComposeView composeTop;

    @NonNull
    public final ARDProgressIndicator progress;

    @NonNull
    public final ComposeView composeBottom;

    @NonNull
    public final ListaRecyclerView recyclerView;

    @NonNull
    public final FrameLayout frame;

    /**
     * Same object as root; the constructor receives the cast rootView for both parameters.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ARDImageButton closeButton;

    private DrawerScreenBinding(@NonNull DrawerLayout root, @NonNull LinearListBinding header,
            @NonNull ARDImageButton actionButton, @NonNull CardView card, @NonNull EditText searchField,
            @NonNull ComposeView composeTop, @NonNull ARDProgressIndicator progress,
            @NonNull ComposeView composeBottom, @NonNull ListaRecyclerView recyclerView, @NonNull FrameLayout frame,
            @NonNull DrawerLayout drawer, @NonNull TabLayout tabs, @NonNull ViewPager2 pager,
            @NonNull ARDImageButton closeButton) {
        this.root = root;
        this.header = header;
        this.actionButton = actionButton;
        this.card = card;
        this.searchField = searchField;
        this.composeTop = composeTop;
        this.progress = progress;
        this.composeBottom = composeBottom;
        this.recyclerView = recyclerView;
        this.frame = frame;
        this.drawer = drawer;
        this.tabs = tabs;
        this.pager = pager;
        this.closeButton = closeButton;
    }

    @NonNull
    public static DrawerScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // If the header lacks its own list or title, LinearListBinding.bind throws its own
            // NullPointerException naming that inner id before any later lookup here runs; a
            // header view that is not a LinearLayout fails its cast with ClassCastException.
            LinearListBinding header = LinearListBinding.bind(headerView);

            id = ViewIds.actionButton;
            ARDImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ViewIds.searchField;
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = ViewIds.composeTop;
            ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
            if (composeTop == null) {
                break missingId;
            }

            id = ViewIds.drawerProgress;
            ARDProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.composeBottom;
            ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
            if (composeBottom == null) {
                break missingId;
            }

            id = ViewIds.drawerRecyclerView;
            ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // The cast sits between the frame and tabs lookups, so a root that is not a
            // DrawerLayout raises ClassCastException only after the first nine lookups have
            // succeeded.
            DrawerLayout drawer = (DrawerLayout) rootView;

            id = ViewIds.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ViewIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            ARDImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            return new DrawerScreenBinding(drawer, header, actionButton, card, searchField, composeTop, progress,
                    composeBottom, recyclerView, frame, drawer, tabs, pager, closeButton);
        }
        // id here is the first id, in the order header, actionButton, card, searchField,
        // composeTop, drawerProgress, composeBottom, drawerRecyclerView, frame, tabs, pager,
        // closeButton, that had no match; for example a missing search field gives a message
        // naming the ViewIds.searchField resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return root;
    }
}
