/*
 * Binds a LinearLayout root that holds a nested list and a title text view. bind looks up the
 * list, then the title, and throws a NullPointerException with the first failing ID's resource
 * name. Only then does it cast the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class ListTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListaRecyclerView recyclerView;

  @NonNull
  public final ARDTextView textView;

  private ListTextBinding(@NonNull final LinearLayout root,
      @NonNull final ListaRecyclerView recyclerView, @NonNull final ARDTextView textView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListTextBinding bind(@NonNull final View rootView) {

    int id;
    missingId: {
      // The list is checked before the title, so a layout lacking both reports
      // ViewIds.listRecyclerView.
      id = ViewIds.listRecyclerView;
      ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {

        break missingId;

      }
      id = ViewIds.listTitle;
      ARDTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {

        break missingId;

      }

      // The LinearLayout cast comes after both lookups, so a wrong root type shows up only once
      // the children are found.
      return new ListTextBinding((LinearLayout) rootView, recyclerView, textView);
    }

    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
