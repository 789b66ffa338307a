/*
 * Binds a FrameLayout root that must contain an empty-state view and a nested list, both found by
 * id. bind returns a holder with both views, or it throws a NullPointerException that names the
 * first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.ui.myard.MyArdEmptyStateView;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class EmptyStateListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MyArdEmptyStateView emptyStateView;

  public final ListaRecyclerView recyclerView;

  private EmptyStateListBinding(FrameLayout rootView,
      MyArdEmptyStateView emptyStateView, ListaRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The empty-state view is looked up before the list. If both are missing, the error names only
   * ViewIds.emptyStateView, because the first failed lookup ends the labeled block. The root cast
   * to FrameLayout happens only after both lookups succeed.
   */
  public static EmptyStateListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.emptyStateView;
      MyArdEmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = ViewIds.emptyStateRecyclerView;
      ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new EmptyStateListBinding((FrameLayout) rootView, emptyStateView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
