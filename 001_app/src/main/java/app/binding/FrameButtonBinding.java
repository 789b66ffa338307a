/*
 * Binds a FrameLayout root that holds one required MaterialButton. With a single lookup there is
 * no labeled block: a null result throws at once with the ID's resource name, and otherwise the
 * root is cast and paired with the button.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final MaterialButton button;

  private FrameButtonBinding(@NonNull final FrameLayout root,
      @NonNull final MaterialButton button) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameButtonBinding bind(@NonNull final View rootView) {
    // With only one required view, id is assigned once and the throw sits inside the null check.
    final int id;
    id = ViewIds.frameButton;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {

      final String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));

    }

    // This cast runs only after the button is found, so a non-FrameLayout root whose button is
    // present fails with a ClassCastException.
    return new FrameButtonBinding((FrameLayout) rootView, button);
  }
}
