/*
 * Gives typed access to a play button and a progress bar inside the player controls layout, whose
 * root must be a FrameLayout. bind looks up the two children in that order and throws, naming the
 * missing id, if either is absent; inflate creates the layout, optionally adds it to parent and
 * then binds it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PlayerControlsBinding implements ViewBinding {
   @NonNull
   public final FrameLayout containerLayout;
   @NonNull
   public final AppCompatImageButton playButton;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   private final FrameLayout rootLayout;

   private PlayerControlsBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageButton playButton, @NonNull ProgressBar progressBar, @NonNull FrameLayout containerLayout) {
      this.rootLayout = rootLayout;
      this.playButton = playButton;
      this.progressBar = progressBar;
      this.containerLayout = containerLayout;
   }

   @NonNull
   public static PlayerControlsBinding bind(@NonNull View rootView) {
      int id = ViewIds.playButton;
      AppCompatImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton != null) {
         id = ViewIds.playerProgressBar;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar != null) {
            // rootView is passed twice, so rootLayout and containerLayout are the same FrameLayout
            // object; containerLayout needs no lookup and can never be the missing view.
            return new PlayerControlsBinding((FrameLayout)rootView, playButton, progressBar, (FrameLayout)rootView);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater itself never attaches the layout; attaching happens through addView, which
      // needs parent to be non-null.
      View root = inflater.inflate(LayoutIds.playerControls, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootLayout;
   }
}
