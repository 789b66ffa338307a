/*
 * Binds a layout with a nested list and a FrameLayout below the custom coordinator root, and
 * exposes that root both through getRoot and as container. bind checks the list first and then the
 * frame. It throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class ListFrameBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final ListaRecyclerView recyclerView;

  /**
   * Filled from ViewIds.frameLayout. The list comes from ViewIds.frameListRecyclerView.
   */
  public final FrameLayout frameLayout;

  public final ARDCoordinatorLayout container;

  private ListFrameBinding(ARDCoordinatorLayout rootView,
      ListaRecyclerView recyclerView, FrameLayout frameLayout,
      ARDCoordinatorLayout container) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.container = container;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  public static ListFrameBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.frameListRecyclerView;
      ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root cast happens only after both children were found. container and rootView are then
      // the same object.
      ARDCoordinatorLayout container = (ARDCoordinatorLayout) rootView;

      return new ListFrameBinding((ARDCoordinatorLayout) rootView, recyclerView, frameLayout,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
