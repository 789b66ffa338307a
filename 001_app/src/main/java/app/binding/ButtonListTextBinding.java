/*
 * Binds a LinearLayout root that contains a button, a nested list and a text view into one holder
 * with typed fields. bind tries the three IDs in order and stops at the first lookup that returns
 * null. The root is cast only after all three lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

import de.dradefen.dalletec.styling.widget.ARDTextView;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class ButtonListTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ListaRecyclerView recyclerView;

  @NonNull
  public final ARDTextView textView;

  private ButtonListTextBinding(@NonNull final LinearLayout root,
      @NonNull final MaterialButton button, @NonNull final ListaRecyclerView recyclerView,
      @NonNull final ARDTextView textView) {
    this.root = root;
    this.button = button;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonListTextBinding bind(@NonNull final View rootView) {

    // The labeled block lets each failed lookup jump straight to the shared throw below, with id
    // still holding the ID that failed.
    int id;
    missingId: {
      id = ViewIds.actionText;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {

        break missingId;

      }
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

      // If every child is found but the root is not a LinearLayout, this cast throws a
      // ClassCastException rather than the NullPointerException used for a view that cannot be
      // found.
      return new ButtonListTextBinding((LinearLayout) rootView, button, recyclerView, textView);
    }

    // getResourceName turns the numeric ID into its resource name, so the message points at the
    // layout entry that lacks the view.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
