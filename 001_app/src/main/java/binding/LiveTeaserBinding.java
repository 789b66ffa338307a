/*
 * Gives typed access to four children of the live teaser layout and requires its root to be a
 * ConstraintLayout. inflate creates the layout, optionally adds it to parent, then calls bind.
 * bind looks the children up in a fixed order and throws on the first one absent, naming that id.
 * The field names differ from the ids they are filled from, as noted on bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import de.dradefen.dalletec.styling.widget.ARDTextView;
import de.dradefen.dalletec.styling.widget.label.LabelView;
import de.dradefen.dalletec.styling.widget.progress.ARDLiveProgressBar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveTeaserBinding implements ViewBinding {
   @NonNull
   public final LabelView posterExpirationTextView;
   @NonNull
   public final ARDLiveProgressBar liveProgressBar;
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ShapeableImageView posterImageView;
   @NonNull
   public final ARDTextView posterDurationTextView;

   private LiveTeaserBinding(@NonNull ConstraintLayout rootView, @NonNull ARDTextView posterDurationTextView, @NonNull LabelView posterExpirationTextView, @NonNull ShapeableImageView posterImageView, @NonNull ARDLiveProgressBar liveProgressBar) {
      this.rootView = rootView;
      this.posterDurationTextView = posterDurationTextView;
      this.posterExpirationTextView = posterExpirationTextView;
      this.posterImageView = posterImageView;
      this.liveProgressBar = liveProgressBar;
   }

   @NonNull
   public static LiveTeaserBinding bind(@NonNull View rootView) {
      // Lookup order is title, label, thumbnail, progress bar; posterDurationTextView takes the
      // view with id liveTeaserTitle and posterExpirationTextView the one with id liveTeaserLabel.
      int id = ViewIds.liveTeaserTitle;
      ARDTextView posterDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (posterDurationTextView != null) {
         id = ViewIds.liveTeaserLabel;
         LabelView posterExpirationTextView = ViewBindings.findChildViewById(rootView, id);
         if (posterExpirationTextView != null) {
            id = ViewIds.liveTeaserThumbnail;
            ShapeableImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
            if (posterImageView != null) {
               id = ViewIds.liveTeaserProgressBar;
               ARDLiveProgressBar liveProgressBar = ViewBindings.findChildViewById(rootView, id);
               if (liveProgressBar != null) {
                  return new LiveTeaserBinding((ConstraintLayout)rootView, posterDurationTextView, posterExpirationTextView, posterImageView, liveProgressBar);
               }
            }
         }
      }

      // id is the last id assigned, so for a layout lacking only the thumbnail the message names
      // liveTeaserThumbnail; an id unknown to Resources makes getResourceName throw
      // NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LiveTeaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Here parent only supplies layout parameters; it must be non-null when attachToParent is
      // true.
      View root = inflater.inflate(LayoutIds.liveTeaser, parent, false);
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
