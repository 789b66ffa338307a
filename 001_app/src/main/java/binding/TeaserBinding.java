/*
 * Gives typed access to an image, a separator, a title and a subtitle in the teaser layout, whose
 * root must be a ConstraintLayout. inflate makes the layout, adds it to parent on request, and
 * binds it; bind looks the four children up in that order and builds the binding only when none is
 * missing.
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

import de.dradefen.dalletec.styling.widget.ARDTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TeaserBinding implements ViewBinding {
   @NonNull
   public final ImageView imageView;
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final View separatorView;
   @NonNull
   public final ARDTextView subtitleText;
   @NonNull
   public final ARDTextView titleText;

   private TeaserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull View separatorView, @NonNull ARDTextView titleText, @NonNull ARDTextView subtitleText) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.separatorView = separatorView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @NonNull
   public static TeaserBinding bind(@NonNull View rootView) {
      // id always holds the id of the current lookup, so the exception after the nested checks
      // names the first view that was not found.
      int id = ViewIds.teaserImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
         id = ViewIds.teaserSeparator;
         View separatorView = ViewBindings.findChildViewById(rootView, id);
         if (separatorView != null) {
            id = ViewIds.teaserTitle;
            ARDTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = ViewIds.teaserSubtitle;
               ARDTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
               if (subtitleText != null) {
                  return new TeaserBinding((ConstraintLayout)rootView, imageView, separatorView, titleText, subtitleText);
               }
            }
         }
      }

      // getResourceName turns the numeric id into its resource name for the message, and itself
      // throws NotFoundException if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static TeaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is then called on it.
      View root = inflater.inflate(LayoutIds.teaser, parent, false);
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
