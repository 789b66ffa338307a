/*
 * Binds a row that mixes classic views with a ComposeView: two text views, a button, an image and
 * an optional LinearLayout container. inflate attaches the row layout to a parent and binds that
 * parent as the root. bind requires five views in a fixed order and throws on the first one it
 * cannot find. The container is looked up last and may stay null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

import de.dradefen.dalletec.styling.widget.ARDTextView;

public final class ComposeRowBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ARDTextView titleView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ARDTextView subtitleView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the only field that may be null; callers must check it before use, because some layout
   * variants may omit the container.
   */
  @Nullable
  public final LinearLayout container;

  private ComposeRowBinding(@NonNull final View root, @NonNull final ARDTextView titleView,
      @NonNull final ComposeView composeView, @NonNull final ARDTextView subtitleView,
      @NonNull final MaterialButton button, @NonNull final ImageView imageView,
      @Nullable final LinearLayout container) {
    this.root = root;
    this.titleView = titleView;
    this.composeView = composeView;
    this.subtitleView = subtitleView;
    this.button = button;
    this.imageView = imageView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ComposeRowBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent fails here with the message "parent" rather than deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaching to parent means bind(parent) below sees the row's views as parent's descendants,
    // and getRoot returns parent itself.
    inflater.inflate(LayoutIds.composeRow, parent);
    return ComposeRowBinding.bind(parent);
  }

  @NonNull
  public static ComposeRowBinding bind(@NonNull final View rootView) {

    int id;
    // Lookups run in the order title, content, subtitle, button, image, so when several views
    // cannot be found, only the first of them is reported.
    missingId: {
      id = ViewIds.composeRowTitle;
      ARDTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {

        break missingId;

      }
      id = ViewIds.composeRowContent;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {

        break missingId;

      }
      id = ViewIds.composeRowSubtitle;
      ARDTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {

        break missingId;

      }
      id = ViewIds.composeRowButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {

        break missingId;

      }
      id = ViewIds.composeRowImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {

        break missingId;

      }
      // Optional view: may be null, not required
      LinearLayout container = ViewBindings.findChildViewById(rootView, ViewIds.composeRowContainer);

      // id is not reassigned for the container lookup, so a null container never reaches the
      // throw; the holder is built with container null instead.
      return new ComposeRowBinding(rootView, titleView, composeView, subtitleView, button, imageView,
          container);
    }

    // id here is one of the five required IDs, never the container's, because only required
    // lookups assign it.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
