/*
 * Binds a LinearLayout root that holds a nested list, an image, a text view and two buttons. bind
 * casts the root before any lookup, then checks the five children in order. The cast root is
 * stored twice, as root and as content, so both fields point at the same LinearLayout. Any child
 * that cannot be found ends in a NullPointerException naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

import de.dradefen.dalletec.styling.widget.ARDTextView;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class LinearPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This is the same object as root, not a separate child; changes made through content also
   * affect what getRoot returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ListaRecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ARDTextView textView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  private LinearPlayerBinding(@NonNull final LinearLayout root,
      @NonNull final LinearLayout content, @NonNull final ListaRecyclerView recyclerView,
      @NonNull final ImageView imageView, @NonNull final ARDTextView textView,
      @NonNull final MaterialButton primaryButton,
      @NonNull final MaterialButton secondaryButton) {
    this.root = root;
    this.content = content;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.textView = textView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearPlayerBinding bind(@NonNull final View rootView) {
    // Casting first means a root of the wrong type throws a ClassCastException even when every
    // child view is present, before any ID is checked.
    LinearLayout content = (LinearLayout) rootView;

    int id;
    missingId: {
      // The order list, image, text, primary button, secondary button decides which ID is named
      // when more than one view cannot be found.
      id = ViewIds.playerRecyclerView;
      ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {

        break missingId;

      }
      id = ViewIds.playerImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {

        break missingId;

      }
      id = ViewIds.playerText;
      ARDTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {

        break missingId;

      }
      id = ViewIds.playerPrimaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {

        break missingId;

      }
      id = ViewIds.playerSecondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {

        break missingId;

      }

      // content is passed for both the root and the content parameter, which is why the two fields
      // are identical.
      return new LinearPlayerBinding(content, content,
          recyclerView, imageView, textView, primaryButton, secondaryButton);
    }

    // For example, if only the secondary button cannot be found, id is
    // ViewIds.playerSecondaryButton here.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
