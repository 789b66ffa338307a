/*
 * Binds a pull-to-refresh list layout under the custom coordinator root. bind finds the nested
 * list and the swipe-refresh layout by id and exposes the root both through getRoot and as
 * container. A missing id is reported through a NullPointerException that carries its resource
 * name.
 */
package app.binding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class RefreshListBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final ListaRecyclerView recyclerView;

  /**
   * Filled from ViewIds.refreshLayout. The list comes from ViewIds.refreshListRecyclerView and is
   * looked up first.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final ARDCoordinatorLayout container;

  private RefreshListBinding(ARDCoordinatorLayout rootView,
      ListaRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      ARDCoordinatorLayout container) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.container = container;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.refreshListRecyclerView;
      ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only after both children were found. A root of another type then throws
      // ClassCastException instead of the missing-view error.
      ARDCoordinatorLayout container = (ARDCoordinatorLayout) rootView;

      return new RefreshListBinding((ARDCoordinatorLayout) rootView, recyclerView, refreshLayout,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
