/*
 * Gives typed access to the video player layout: twelve child views found by id, plus the root
 * itself, which must be an ARDConstraintLayout and is stored as both the root and the content
 * layout. inflate builds the layout without letting the inflater attach it, adds it to parent only
 * when asked, and hands the root to bind. bind looks the children up one after another, nesting
 * each check inside the previous one, and builds the binding only after all twelve succeed;
 * getRoot returns the same object as contentLayout.
 */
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

public final class VideoPlayerBinding implements ViewBinding {
   @NonNull
   public final AutoNextView autoNextView;
   @NonNull
   public final ARDImageButton videoContextMenuButton;
   @NonNull
   public final ARDConstraintLayout contentLayout;
   @NonNull
   public final ARDTextView videoDurationTextView;
   @NonNull
   public final ARDTextView videoSubtitleLabelView;
   @NonNull
   public final ARDTextView videoAvailableUntilTextView;
   @NonNull
   public final LabelView videoLabelView;
   @NonNull
   public final ARDLiveProgressBar liveProgressBar;
   @NonNull
   public final ProgressBar progressDownloadBar;
   @NonNull
   public final ARDTextView addToWatchlist;
   @NonNull
   private final ARDConstraintLayout rootLayout;
   @NonNull
   public final ARDTextView videoSubtitleTextView;
   @NonNull
   public final ShapeableImageView videoImageView;
   @NonNull
   public final ARDTextView videoTitleTextView;

   private VideoPlayerBinding(@NonNull ARDConstraintLayout rootLayout, @NonNull ARDTextView videoTitleTextView, @NonNull AutoNextView autoNextView, @NonNull ARDConstraintLayout contentLayout, @NonNull ProgressBar progressDownloadBar, @NonNull ARDTextView videoSubtitleTextView, @NonNull ARDImageButton videoContextMenuButton, @NonNull ARDTextView videoAvailableUntilTextView, @NonNull ShapeableImageView videoImageView, @NonNull LabelView videoLabelView, @NonNull ARDLiveProgressBar liveProgressBar, @NonNull ARDTextView videoDurationTextView, @NonNull ARDTextView videoSubtitleLabelView, @NonNull ARDTextView addToWatchlist) {
      this.rootLayout = rootLayout;
      this.videoTitleTextView = videoTitleTextView;
      this.autoNextView = autoNextView;
      this.contentLayout = contentLayout;
      this.progressDownloadBar = progressDownloadBar;
      this.videoSubtitleTextView = videoSubtitleTextView;
      this.videoContextMenuButton = videoContextMenuButton;
      this.videoAvailableUntilTextView = videoAvailableUntilTextView;
      this.videoImageView = videoImageView;
      this.videoLabelView = videoLabelView;
      this.liveProgressBar = liveProgressBar;
      this.videoDurationTextView = videoDurationTextView;
      this.videoSubtitleLabelView = videoSubtitleLabelView;
      this.addToWatchlist = addToWatchlist;
   }

   @NonNull
   public static VideoPlayerBinding bind(@NonNull View rootView) {
      // id is reset before each of the twelve lookups, so when one returns null the shared
      // exception path below still knows which id failed.
      int id = ViewIds.videoTitle;
      ARDTextView videoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTextView != null) {
         id = ViewIds.autoNextView;
         AutoNextView autoNextView = ViewBindings.findChildViewById(rootView, id);
         if (autoNextView != null) {
            // the root view doubles as the content layout
            ARDConstraintLayout contentLayout = (ARDConstraintLayout)rootView;
            id = ViewIds.videoProgressBar;
            // progressDownloadBar is read from id videoProgressBar and is a plain ProgressBar,
            // separate from the liveProgressBar found later.
            ProgressBar progressDownloadBar = ViewBindings.findChildViewById(rootView, id);
            if (progressDownloadBar != null) {
               id = ViewIds.videoSubtitle;
               ARDTextView videoSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
               if (videoSubtitleTextView != null) {
                  id = ViewIds.videoCloseButton;
                  // The view with id videoCloseButton is stored in the field
                  // videoContextMenuButton.
                  ARDImageButton videoContextMenuButton = ViewBindings.findChildViewById(rootView, id);
                  if (videoContextMenuButton != null) {
                     id = ViewIds.videoInfo;
                     // The view with id videoInfo is stored in videoAvailableUntilTextView.
                     ARDTextView videoAvailableUntilTextView = ViewBindings.findChildViewById(rootView, id);
                     if (videoAvailableUntilTextView != null) {
                        id = ViewIds.videoThumbnail;
                        ShapeableImageView videoImageView = ViewBindings.findChildViewById(rootView, id);
                        if (videoImageView != null) {
                           id = ViewIds.videoLabel;
                           LabelView videoLabelView = ViewBindings.findChildViewById(rootView, id);
                           if (videoLabelView != null) {
                              id = ViewIds.videoLiveProgressBar;
                              ARDLiveProgressBar liveProgressBar = ViewBindings.findChildViewById(rootView, id);
                              if (liveProgressBar != null) {
                                 id = ViewIds.videoDuration;
                                 ARDTextView videoDurationTextView = ViewBindings.findChildViewById(rootView, id);
                                 if (videoDurationTextView != null) {
                                    id = ViewIds.videoElapsed;
                                    // The views with ids videoElapsed and videoRemaining end up in
                                    // videoSubtitleLabelView and addToWatchlist respectively.
                                    ARDTextView videoSubtitleLabelView = ViewBindings.findChildViewById(rootView, id);
                                    if (videoSubtitleLabelView != null) {
                                       id = ViewIds.videoRemaining;
                                       ARDTextView addToWatchlist = ViewBindings.findChildViewById(rootView, id);
                                       if (addToWatchlist != null) {
                                          // contentLayout is passed as the first and fourth
                                          // arguments, filling both rootLayout and contentLayout
                                          // with the root view; the remaining arguments follow the
                                          // constructor's parameter order, which differs from the
                                          // field declaration order.
                                          return new VideoPlayerBinding(contentLayout, videoTitleTextView, autoNextView, contentLayout, progressDownloadBar, videoSubtitleTextView, videoContextMenuButton, videoAvailableUntilTextView, videoImageView, videoLabelView, liveProgressBar, videoDurationTextView, videoSubtitleLabelView, addToWatchlist);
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

      // Reached from any failed check; if the label view is absent, id equals ViewIds.videoLabel
      // here and the message names that resource, while the live progress bar and the three text
      // views after it are never looked up.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToParent false, parent may be null; with true, addView is called on it and it
      // must be non-null.
      View root = inflater.inflate(LayoutIds.videoPlayer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ARDConstraintLayout getRoot() {
      // This is the same instance as contentLayout, so changes made through either field affect
      // one view.
      return this.rootLayout;
   }
}
