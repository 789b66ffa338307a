/*
 * Binds a refresh list layout with an optional image, a ListaRecyclerView and a
 * SwipeRefreshLayout, all found by id under a root of any View type. bind tolerates a missing
 * image but requires the list and the refresh layout. The constructor also exposes the root a
 * second time as container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * This field is null when the layout has no view with refreshListImage, so callers must check
     * it before use.
     */
    @Nullable
    public final ImageView image;

    @NonNull
    public final ListaRecyclerView list;

    @NonNull
    public final View container;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private RefreshListBinding2(
            @NonNull View rootView,
            @Nullable ImageView image,
            @NonNull ListaRecyclerView list,
            @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.image = image;
        // container is not looked up; it is always the same object as rootView.
        this.container = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding2 bind(@NonNull View rootView) {
        // The image is optional in this layout, so it is not checked for null
        int viewId = ViewIds.refreshListImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        // viewId is overwritten before the image result is ever checked, so an absent image can
        // never be the id named in the exception.
        viewId = ViewIds.refreshListRecycler;
        ListaRecyclerView list = (ListaRecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (list != null) {
            viewId = ViewIds.refreshListSwipeRefresh;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (refreshLayout != null) {
                // The root is passed uncast, so this binding accepts any View as its root.
                return new RefreshListBinding2(rootView, image, list, refreshLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
