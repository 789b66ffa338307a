/*
 * Gives typed access to five children of the shape teaser layout, whose root must be an
 * ARDConstraintLayout: a LinearLayout container, an image, a title, a shapeable image and a
 * caption. inflate creates the layout, adds it to parent only on request and then binds it. bind
 * finds the children in that order and fails on the first absent one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import de.dradefen.dalletec.core.views.ARDConstraintLayout;
import de.dradefen.dalletec.styling.widget.ARDTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ShapeTeaserBinding implements ViewBinding {
   @NonNull
   public final ARDTextView captionText;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final LinearLayout linearLayout;
   @NonNull
   private final ARDConstraintLayout rootView;
   @NonNull
   public final ShapeableImageView shapeImage;
   @NonNull
   public final ARDTextView titleText;

   private ShapeTeaserBinding(@NonNull ARDConstraintLayout rootView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ARDTextView titleText, @NonNull ShapeableImageView shapeImage, @NonNull ARDTextView captionText) {
      this.rootView = rootView;
      this.linearLayout = linearLayout;
      this.imageView = imageView;
      this.titleText = titleText;
      this.shapeImage = shapeImage;
      this.captionText = captionText;
   }

   @NonNull
   public static ShapeTeaserBinding bind(@NonNull View rootView) {
      // Before each lookup id is set to the id being sought, so a miss leaves the right id for the
      // error message; with container, image and title present but no shape image, the message
      // names shapeTeaserShapeImage.
      int id = ViewIds.shapeTeaserContainer;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout != null) {
         id = ViewIds.shapeTeaserImage;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView != null) {
            id = ViewIds.shapeTeaserTitle;
            ARDTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = ViewIds.shapeTeaserShapeImage;
               ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
               if (shapeImage != null) {
                  id = ViewIds.shapeTeaserCaption;
                  ARDTextView captionText = ViewBindings.findChildViewById(rootView, id);
                  if (captionText != null) {
                     // The cast to ARDConstraintLayout is done last, so a root of another type
                     // throws ClassCastException only after all five children were found.
                     return new ShapeTeaserBinding((ARDConstraintLayout)rootView, linearLayout, imageView, titleText, shapeImage, captionText);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ShapeTeaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the inflater from attaching the view; parent is used only for layout
      // parameters, and must be non-null when attachToParent is true.
      View root = inflater.inflate(LayoutIds.shapeTeaser, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ARDConstraintLayout getRoot() {
      return this.rootView;
   }
}
