/*
 * Wraps a row that holds a button, a title, an icon and a subtitle in a holder with one typed
 * final field per view. inflate adds the row layout into a caller-supplied parent and then binds
 * that parent, so the parent becomes the root. bind looks up the four children in a fixed order.
 * It either builds the holder or throws a NullPointerException that names the first ID it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class ButtonImageTextBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  private ButtonImageTextBinding(@NonNull final View root, @NonNull final MaterialButton button,
      @NonNull final TextView titleView, @NonNull final ImageView iconView,
      @NonNull final TextView subtitleView) {
    this.root = root;
    this.button = button;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ButtonImageTextBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent", before the
    // inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's views to parent, so the lookups in bind find
    // them below parent.
    inflater.inflate(LayoutIds.buttonImageTextRow, parent);
    return ButtonImageTextBinding.bind(parent);
  }

  @NonNull
  public static ButtonImageTextBinding bind(@NonNull final View rootView) {

    int id;
    missingId: {
      id = ViewIds.rowButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {

        break missingId;

      }
      id = ViewIds.rowTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {

        break missingId;

      }
      id = ViewIds.rowIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {

        break missingId;

      }
      id = ViewIds.rowSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {

        break missingId;

      }

      return new ButtonImageTextBinding(rootView, button, titleView, iconView, subtitleView);
    }

    // This is reached only through a break, and id then holds the last ID tried; for example, a
    // null rowIcon leaves id at ViewIds.rowIcon, and the message ends with that resource's name.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
