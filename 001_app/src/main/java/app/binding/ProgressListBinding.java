/*
 * Binds a list layout with a progress indicator under the custom coordinator root. bind finds the
 * indicator and then the list by id, and returns both with the root. The first id that finds
 * nothing is named in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;
import de.dradefen.dalletec.core.views.ARDProgressIndicator;

public final class ProgressListBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final ARDProgressIndicator progressIndicator;

  /**
   * Typed as a plain RecyclerView, not the nested list type the other list bindings here use.
   */
  public final RecyclerView recyclerView;

  private ProgressListBinding(ARDCoordinatorLayout rootView,
      ARDProgressIndicator progressIndicator, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  public static ProgressListBinding bind(View rootView) {
    int id;
    missingId: {
      // The indicator is looked up first, so a layout missing both views reports
      // ViewIds.listProgressIndicator. The root cast runs only after both lookups succeed.
      id = ViewIds.listProgressIndicator;
      ARDProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.progressListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ProgressListBinding((ARDCoordinatorLayout) rootView, progressIndicator,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
