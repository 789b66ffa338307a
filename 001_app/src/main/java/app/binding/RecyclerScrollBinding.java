/*
 * Binds a scrollable list layout with a fast scroller, its scroll indicator and a progress
 * indicator under an androidx CoordinatorLayout root. bind first takes the root as container, then
 * looks up the list, scroller, indicator and progress indicator in that order. It returns the
 * holder only when all four were found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDProgressIndicator;
import de.dradefen.dalletec.views.scroll.FastRecyclerViewScrollIndicator;
import de.dradefen.dalletec.views.scroll.FastRecyclerViewScroller;

public final class RecyclerScrollBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * The root itself, so container and getRoot() return the same object.
   */
  public final CoordinatorLayout container;

  public final RecyclerView recyclerView;

  public final FastRecyclerViewScroller scroller;

  public final FastRecyclerViewScrollIndicator scrollIndicator;

  public final ARDProgressIndicator progressIndicator;

  private RecyclerScrollBinding(CoordinatorLayout rootView,
      CoordinatorLayout container, RecyclerView recyclerView,
      FastRecyclerViewScroller scroller,
      FastRecyclerViewScrollIndicator scrollIndicator,
      ARDProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.scroller = scroller;
    this.scrollIndicator = scrollIndicator;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RecyclerScrollBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a CoordinatorLayout fails with
      // ClassCastException at once, even if every child is missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.scroller;
      FastRecyclerViewScroller scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ViewIds.scrollIndicator;
      FastRecyclerViewScrollIndicator scrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicator == null) {
        break missingId;
      }

      // Reads ViewIds.progressIndicator, an id separate from ViewIds.listProgressIndicator and
      // ViewIds.headerProgressIndicator used by the other bindings.
      id = ViewIds.progressIndicator;
      ARDProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // A second cast of the same root. It cannot fail once the cast at the start succeeded.
      return new RecyclerScrollBinding((CoordinatorLayout) rootView, container, recyclerView,
          scroller, scrollIndicator, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
