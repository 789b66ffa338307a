/*
 * Binds a FrameLayout root that holds one required ARDTextView. bind does a single lookup: a null
 * result throws a NullPointerException carrying the ID's resource name, and otherwise the root is
 * cast to FrameLayout and stored next to the text view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ARDTextView textView;

  private FrameTextBinding(@NonNull final FrameLayout root,
      @NonNull final ARDTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull final View rootView) {
    final int id;
    id = ViewIds.frameText;
    // The lookup result is assigned straight to ARDTextView, so a view with this ID but a
    // different type would fail with a ClassCastException, not with the missing-view message.
    ARDTextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {

      final String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));

    }

    // This cast comes last, so a null text view is reported before a wrong root type.
    return new FrameTextBinding((FrameLayout) rootView, textView);
  }
}
