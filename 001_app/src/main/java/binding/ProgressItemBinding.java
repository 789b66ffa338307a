/*
 * Gives typed access to six children of the progress item layout, whose root must be a
 * ConstraintLayout: an overlay view, title, thumbnail, duration text, a playable progress
 * indicator and a subtitle. inflate builds the layout without letting the inflater attach it, adds
 * it to parent only when attachToParent is true, and passes the root to bind. bind resolves the
 * children in that order and returns a binding only when all six are present.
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
import de.dradefen.dalletec.styling.widget.progress.ARDPlayableProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProgressItemBinding implements ViewBinding {
   @NonNull
   public final ARDTextView durationText;
   @NonNull
   public final View overlayView;
   @NonNull
   public final ARDPlayableProgressIndicator progressIndicator;
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ARDTextView subtitleText;
   @NonNull
   public final ARDTextView titleText;
   @NonNull
   public final ImageView thumbnailImage;

   private ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView, @NonNull ARDTextView titleText, @NonNull ImageView thumbnailImage, @NonNull ARDTextView durationText, @NonNull ARDPlayableProgressIndicator progressIndicator, @NonNull ARDTextView subtitleText) {
      this.rootView = rootView;
      this.overlayView = overlayView;
      this.titleText = titleText;
      this.thumbnailImage = thumbnailImage;
      this.durationText = durationText;
      this.progressIndicator = progressIndicator;
      this.subtitleText = subtitleText;
   }

   @NonNull
   public static ProgressItemBinding bind(@NonNull View rootView) {
      // id tracks the view being searched for; if the overlay and title are found but the
      // thumbnail is not, id still equals ViewIds.progressItemThumbnail when control falls out of
      // the nested checks, so the message names it.
      int id = ViewIds.progressItemOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView != null) {
         id = ViewIds.progressItemTitle;
         ARDTextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = ViewIds.progressItemThumbnail;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage != null) {
               id = ViewIds.progressItemDuration;
               ARDTextView durationText = ViewBindings.findChildViewById(rootView, id);
               if (durationText != null) {
                  id = ViewIds.progressItemIndicator;
                  ARDPlayableProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
                  if (progressIndicator != null) {
                     id = ViewIds.progressItemSubtitle;
                     ARDTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                     if (subtitleText != null) {
                        // The constructor's parameter order differs from the field declaration
                        // order, so arguments must follow the constructor's order when this call
                        // is edited.
                        return new ProgressItemBinding((ConstraintLayout)rootView, overlayView, titleText, thumbnailImage, durationText, progressIndicator, subtitleText);
                     }
                  }
               }
            }
         }
      }

      // Reached on the first null lookup; views after it are not looked up, so only one missing id
      // is reported per call.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent may be null only when attachToParent is false, since addView is called on it
      // otherwise.
      View root = inflater.inflate(LayoutIds.progressItem, parent, false);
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
