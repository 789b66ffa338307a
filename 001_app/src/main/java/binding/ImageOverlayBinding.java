/*
 * Gives typed access to a divider view and an icon image inside the image overlay layout, whose
 * root must be a ConstraintLayout. inflate builds the layout without attaching it, adds it to
 * parent only on request, and hands the new root to bind, which looks up the divider first and
 * then the icon.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageOverlayBinding implements ViewBinding {
   @NonNull
   public final View dividerView;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   private final ConstraintLayout rootView;

   private ImageOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView, @NonNull ImageView iconImage) {
      this.rootView = rootView;
      this.dividerView = dividerView;
      this.iconImage = iconImage;
   }

   @NonNull
   public static ImageOverlayBinding bind(@NonNull View rootView) {
      int id = ViewIds.overlayDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView != null) {
         id = ViewIds.overlayIcon;
         ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
         if (iconImage != null) {
            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after
            // both children were found.
            return new ImageOverlayBinding((ConstraintLayout)rootView, dividerView, iconImage);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the inflater from attaching, so parent may be null when attachToParent
      // is false; with true, parent must be non-null or addView throws.
      View root = inflater.inflate(LayoutIds.imageOverlay, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
