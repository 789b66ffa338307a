package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

import de.dradefen.dalletec.downloads.PlayerDownloadButton;
import de.dradefen.dalletec.styling.widget.label.LabelView;

/**
 * Binding for the detail layout. The two barriers, titleView and infoLayout are nullable and may
 * be absent from the inflated layout. Every other field is non-null once bind returns.
 */
public final class PlayerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LabelView labelView;

  @Nullable
  public final Barrier topBarrier;

  @Nullable
  public final Barrier bottomBarrier;

  @NonNull
  public final PlayerDownloadButton downloadButton;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final AppCompatImageView imageView;

  @Nullable
  public final TextView titleView;

  @Nullable
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView countView;

  private PlayerDetailBinding(@NonNull final ConstraintLayout root,
      @NonNull final LabelView labelView, @Nullable final Barrier topBarrier,
      @Nullable final Barrier bottomBarrier, @NonNull final PlayerDownloadButton downloadButton,
      @NonNull final MaterialButton playButton, @NonNull final MaterialButton shareButton,
      @NonNull final AppCompatImageView imageView, @Nullable final TextView titleView,
      @Nullable final LinearLayout infoLayout, @NonNull final ImageView thumbnailView,
      @NonNull final TextView durationView, @NonNull final TextView dateView,
      @NonNull final TextView descriptionView, @NonNull final TextView categoryView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final TextView footerView,
      @NonNull final TextView countView) {
    this.root = root;
    this.labelView = labelView;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.downloadButton = downloadButton;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.thumbnailView = thumbnailView;
    this.durationView = durationView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.categoryView = categoryView;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Required views are checked in field order, and the first missing one is named in the error.
   * Optional lookups never assign id, so their absence can neither trigger the error nor change
   * its message.
   */
  @NonNull
  public static PlayerDetailBinding bind(@NonNull final View rootView) {

    int id;
    missingId: {
      id = ViewIds.detailLabel;
      LabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {

        break missingId;

      }
      // Optional views: may be null, not required
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, ViewIds.detailTopBarrier);
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, ViewIds.detailBottomBarrier);
      id = ViewIds.detailDownloadButton;
      PlayerDownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {

        break missingId;

      }
      id = ViewIds.detailPlayButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {

        break missingId;

      }
      id = ViewIds.detailShareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {

        break missingId;

      }
      id = ViewIds.detailImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {

        break missingId;

      }
      // Optional views: may be null, not required
      TextView titleView = ViewBindings.findChildViewById(rootView, ViewIds.detailTitle);
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, ViewIds.detailInfoLayout);
      id = ViewIds.detailThumbnail;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {

        break missingId;

      }
      // durationView is looked up under ViewIds.actionText, the same ID ButtonListTextBinding uses
      // for its button.
      id = ViewIds.actionText;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {

        break missingId;

      }
      id = ViewIds.detailDate;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {

        break missingId;

      }
      id = ViewIds.detailDescription;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {

        break missingId;

      }
      id = ViewIds.detailCategory;
      TextView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {

        break missingId;

      }
      // The root itself serves as contentLayout. The cast sits after the category lookup, so a
      // missing earlier view is reported before a wrong root type throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = ViewIds.detailFooter;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {

        break missingId;

      }
      id = ViewIds.detailCount;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {

        break missingId;

      }

      // contentLayout fills both the root parameter and the contentLayout parameter.
      return new PlayerDetailBinding(contentLayout, labelView, topBarrier,
          bottomBarrier, downloadButton, playButton, shareButton, imageView, titleView, infoLayout,
          thumbnailView, durationView, dateView, descriptionView, categoryView,
          contentLayout, footerView, countView);
    }

    // Reached only via break; id is the last required ID tried.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
