/*
 * Binds a layout whose root is itself a ListaRecyclerView and has no children to look up. bind
 * casts the root and stores it in both fields, so root and recyclerView are the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class ListaRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ListaRecyclerView root;

  @NonNull
  public final ListaRecyclerView recyclerView;

  private ListaRecyclerViewBinding(@NonNull final ListaRecyclerView root,
      @NonNull final ListaRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ListaRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ListaRecyclerViewBinding bind(@NonNull final View rootView) {
    // A null rootView fails here with the message "rootView" instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws a ClassCastException here, since no child lookup can
    // hold the list.
    final ListaRecyclerView recyclerView = (ListaRecyclerView) rootView;
    return new ListaRecyclerViewBinding(recyclerView, recyclerView);
  }
}
