package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import de.dradefen.dalletec.core.views.ARDConstraintLayout;
import de.dradefen.dalletec.styling.widget.ARDTextView;
import de.dradefen.dalletec.styling.widget.button.ARDImageButton;
import de.dradefen.dalletec.styling.widget.label.LabelView;
import de.dradefen.dalletec.styling.widget.progress.ARDLiveProgressBar;
import de.dradefen.dalletec.ui.video.AutoNextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the video player: title, texts, thumbnail, label, close button, auto-next view and two
 * progress bars. The root layout is also exposed as contentLayout.
 */
public final class VideoPlayerBinding implements ViewBinding {
   @NonNull
   public final AutoNextView autoNextView;
   @NonNull
   public final ARDImageButton closeButton;
   @NonNull
   public final ARDConstraintLayout contentLayout;
   @NonNull
   public final ARDTextView durationText;
   @NonNull
   public final ARDTextView elapsedText;
   @NonNull
   public final ARDTextView infoText;
   @NonNull
   public final LabelView labelView;
   @NonNull
   public final ARDLiveProgressBar liveProgressBar;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final ARDTextView remainingText;
   @NonNull
   private final ARDConstraintLayout rootLayout;
   @NonNull
   public final ARDTextView subtitleText;
   @NonNull
   public final ShapeableImageView thumbnailImage;
   @NonNull
   public final ARDTextView titleText;

   private VideoPlayerBinding(@NonNull ARDConstraintLayout rootLayout, @NonNull ARDTextView titleText, @NonNull AutoNextView autoNextView, @NonNull ARDConstraintLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull ARDTextView subtitleText, @NonNull ARDImageButton closeButton, @NonNull ARDTextView infoText, @NonNull ShapeableImageView thumbnailImage, @NonNull LabelView labelView, @NonNull ARDLiveProgressBar liveProgressBar, @NonNull ARDTextView durationText, @NonNull ARDTextView elapsedText, @NonNull ARDTextView remainingText) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.autoNextView = autoNextView;
      this.contentLayout = contentLayout;
      this.progressBar = progressBar;
      this.subtitleText = subtitleText;
      this.closeButton = closeButton;
      this.infoText = infoText;
      this.thumbnailImage = thumbnailImage;
      this.labelView = labelView;
      this.liveProgressBar = liveProgressBar;
      this.durationText = durationText;
      this.elapsedText = elapsedText;
      this.remainingText = remainingText;
   }

   @NonNull
   public static VideoPlayerBinding bind(@NonNull View rootView) {
      // Twelve required children are looked up in this fixed order. id keeps the current one, so a
      // failure names the first missing view.
      int id = ViewIds.videoTitle;
      ARDTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
         id = ViewIds.autoNextView;
         AutoNextView autoNextView = ViewBindings.findChildViewById(rootView, id);
         // Past this check the root is cast. A root that is not an ARDConstraintLayout throws
         // ClassCastException here, before the remaining ten views are checked.
         if (autoNextView != null) {
            // the root view doubles as the content layout
            ARDConstraintLayout contentLayout = (ARDConstraintLayout)rootView;
            id = ViewIds.videoProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
               id = ViewIds.videoSubtitle;
               ARDTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
               if (subtitleText != null) {
                  id = ViewIds.videoCloseButton;
                  ARDImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                  if (closeButton != null) {
                     id = ViewIds.videoInfo;
                     ARDTextView infoText = ViewBindings.findChildViewById(rootView, id);
                     if (infoText != null) {
                        id = ViewIds.videoThumbnail;
                        ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
                        if (thumbnailImage != null) {
                           id = ViewIds.videoLabel;
                           LabelView labelView = ViewBindings.findChildViewById(rootView, id);
                           if (labelView != null) {
                              id = ViewIds.videoLiveProgressBar;
                              ARDLiveProgressBar liveProgressBar = ViewBindings.findChildViewById(rootView, id);
                              if (liveProgressBar != null) {
                                 id = ViewIds.videoDuration;
                                 ARDTextView durationText = ViewBindings.findChildViewById(rootView, id);
                                 if (durationText != null) {
                                    id = ViewIds.videoElapsed;
                                    ARDTextView elapsedText = ViewBindings.findChildViewById(rootView, id);
                                    if (elapsedText != null) {
                                       id = ViewIds.videoRemaining;
                                       ARDTextView remainingText = ViewBindings.findChildViewById(rootView, id);
                                       if (remainingText != null) {
                                          // contentLayout is passed as both rootLayout and
                                          // contentLayout, so getRoot and contentLayout return the
                                          // same view.
                                          return new VideoPlayerBinding(contentLayout, titleText, autoNextView, contentLayout, progressBar, subtitleText, closeButton, infoText, thumbnailImage, labelView, liveProgressBar, durationText, elapsedText, remainingText);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. A failed root cast never gets here.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached so layout params come from parent. Attaching is done below and needs a
      // non-null parent.
      View root = inflater.inflate(LayoutIds.videoPlayer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ARDConstraintLayout getRoot() {
      // This is the same instance as contentLayout.
      return this.rootLayout;
   }
}
