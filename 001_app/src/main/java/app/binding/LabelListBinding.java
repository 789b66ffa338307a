/*
 * Binds a ConstraintLayout root that holds a label, a nested list and a title text into one
 * holder. bind checks the label first, then the list, then the title. A null lookup jumps to a
 * shared throw that names the ID which failed, and the root is cast only once all three are found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;
import de.dradefen.dalletec.styling.widget.label.LabelView;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class LabelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LabelView labelView;

  @NonNull
  public final ListaRecyclerView recyclerView;

  @NonNull
  public final ARDTextView textView;

  private LabelListBinding(@NonNull final ConstraintLayout root, @NonNull final LabelView labelView,
      @NonNull final ListaRecyclerView recyclerView, @NonNull final ARDTextView textView) {
    this.root = root;
    this.labelView = labelView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LabelListBinding bind(@NonNull final View rootView) {

    int id;
    missingId: {
      // The label is checked first, so a layout lacking both the label and the list reports only
      // the label's ID.
      id = ViewIds.listLabel;
      LabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {

        break missingId;

      }
      // listRecyclerView and listTitle are the same IDs that ListTextBinding and
      // ButtonListTextBinding look up, so one layout can satisfy several of these holders.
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

      // The root must be a ConstraintLayout; another root type passes every lookup and then fails
      // here with a ClassCastException.
      return new LabelListBinding((ConstraintLayout) rootView, labelView, recyclerView, textView);
    }

    // id keeps the value from the failed step, e.g. ViewIds.listTitle when only the title cannot
    // be found.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
