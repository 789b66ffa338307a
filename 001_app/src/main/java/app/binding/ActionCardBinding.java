/*
 * Binds an inflated card layout to typed view references. bind looks up four required views under
 * the given root by id, in a fixed order, and stores them with the root in an immutable holder
 * whose getRoot returns that same root. The first id that finds nothing stops the lookups. That id
 * is then named in the NullPointerException thrown at the end, so each call reports only one
 * missing view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActionCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final ImageButton imageButton;

  public final TextView titleText;

  public final ShapeableImageView imageView;

  private ActionCardBinding(ConstraintLayout rootView, MaterialButton button,
      ImageButton imageButton, TextView titleText,
      ShapeableImageView imageView) {
    this.rootView = rootView;
    this.button = button;
    this.imageButton = imageButton;
    this.titleText = titleText;
    this.imageView = imageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup result is assigned to a typed variable. A view that has the right id but the wrong
   * class therefore fails with ClassCastException, not with the missing-view error. The root is
   * cast to ConstraintLayout only after all four views were found.
   */
  public static ActionCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActionCardBinding((ConstraintLayout) rootView, button, imageButton, titleText,
          imageView);
    }
    // id still holds the value set just before the failed lookup. For example, a layout that has
    // the button and image button but no title text reports the resource name of
    // ViewIds.titleText, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
