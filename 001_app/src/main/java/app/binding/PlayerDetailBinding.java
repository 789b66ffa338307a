/*
 * Binds a ConstraintLayout detail screen that holds a label, download, play and share buttons,
 * images, several text views and optional barriers and header views. bind walks the required IDs
 * in order, with each null result jumping to a shared throw that names the ID. The four optional
 * views are looked up without touching id and may stay null. The root is cast partway through and
 * stored twice, as root and as contentLayout.
 */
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

import de.dradefen.dalletec.downloads.DownloadButton;
import de.dradefen.dalletec.styling.widget.label.LabelView;

public final class PlayerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LabelView availableUntilLabel;

  /**
   * The two barriers, titleView and infoLayout are the only nullable fields; every other field is
   * non-null once bind returns.
   */
  @Nullable
  public final Barrier topBarrier;

  @Nullable
  public final Barrier bottomBarrier;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final AppCompatImageView showImageView;

  /**
   * Callers must null-check this field, as bind accepts a layout without it.
   */
  @Nullable
  public final TextView titleView;

  @Nullable
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final TextView videoAvailableUntilTitleTextView;

  @NonNull
  public final TextView videoAvailableUntilTextView;

  @NonNull
  public final TextView videoDescriptionTextView;

  @NonNull
  public final TextView showMore;

  /**
   * This is the same object as root, produced by casting rootView rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView countView;

  private PlayerDetailBinding(@NonNull final ConstraintLayout root,
      @NonNull final LabelView availableUntilLabel, @Nullable final Barrier topBarrier,
      @Nullable final Barrier bottomBarrier, @NonNull final DownloadButton downloadButton,
      @NonNull final MaterialButton buttonSave, @NonNull final MaterialButton shareButton,
      @NonNull final AppCompatImageView showImageView, @Nullable final TextView titleView,
      @Nullable final LinearLayout infoLayout, @NonNull final ImageView channelImageView,
      @NonNull final TextView videoAvailableUntilTitleTextView, @NonNull final TextView videoAvailableUntilTextView,
      @NonNull final TextView videoDescriptionTextView, @NonNull final TextView showMore,
      @NonNull final ConstraintLayout contentLayout, @NonNull final TextView footerView,
      @NonNull final TextView countView) {
    this.root = root;
    this.availableUntilLabel = availableUntilLabel;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.downloadButton = downloadButton;
    this.buttonSave = buttonSave;
    this.shareButton = shareButton;
    this.showImageView = showImageView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.channelImageView = channelImageView;
    this.videoAvailableUntilTitleTextView = videoAvailableUntilTitleTextView;
    this.videoAvailableUntilTextView = videoAvailableUntilTextView;
    this.videoDescriptionTextView = videoDescriptionTextView;
    this.showMore = showMore;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerDetailBinding bind(@NonNull final View rootView) {

    int id;
    missingId: {
      id = ViewIds.detailLabel;
      LabelView availableUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableUntilLabel == null) {

        break missingId;

      }
      // Optional views: may be null, not required
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, ViewIds.detailTopBarrier);
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, ViewIds.detailBottomBarrier);
      // The barrier lookups do not assign id, so id still holds ViewIds.detailLabel until this
      // line, and a missing barrier can never be the ID named in the throw.
      id = ViewIds.detailDownloadButton;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {

        break missingId;

      }
      // The field buttonSave is filled from ViewIds.detailPlayButton; the field name and the ID
      // differ, so go by the ID when matching this field to the layout.
      id = ViewIds.detailPlayButton;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {

        break missingId;

      }
      id = ViewIds.detailShareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {

        break missingId;

      }
      id = ViewIds.detailImage;
      AppCompatImageView showImageView = ViewBindings.findChildViewById(rootView, id);
      if (showImageView == null) {

        break missingId;

      }
      // Optional views: may be null, not required
      TextView titleView = ViewBindings.findChildViewById(rootView, ViewIds.detailTitle);
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, ViewIds.detailInfoLayout);
      // As with the barriers, titleView and infoLayout are not checked, so the next required ID is
      // assigned here directly.
      id = ViewIds.detailThumbnail;
      ImageView channelImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelImageView == null) {

        break missingId;

      }
      // videoAvailableUntilTitleTextView is looked up under ViewIds.actionText, the same ID ButtonListTextBinding uses
      // for its button.
      id = ViewIds.actionText;
      TextView videoAvailableUntilTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoAvailableUntilTitleTextView == null) {

        break missingId;

      }
      id = ViewIds.detailDate;
      TextView videoAvailableUntilTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoAvailableUntilTextView == null) {

        break missingId;

      }
      id = ViewIds.detailDescription;
      TextView videoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionTextView == null) {

        break missingId;

      }
      // The field showMore is filled from ViewIds.detailCategory; match it to the layout by this
      // ID.
      id = ViewIds.detailCategory;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {

        break missingId;

      }
      // The root is cast here, after the first ten required lookups, so a wrong root type is
      // reported only when none of those IDs fails first.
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

      // contentLayout goes in as both the root and the contentLayout argument, so the two fields
      // refer to one view.
      return new PlayerDetailBinding(contentLayout, availableUntilLabel, topBarrier,
          bottomBarrier, downloadButton, buttonSave, shareButton, showImageView, titleView, infoLayout,
          channelImageView, videoAvailableUntilTitleTextView, videoAvailableUntilTextView, videoDescriptionTextView, showMore,
          contentLayout, footerView, countView);
    }

    // id holds the first required ID that failed; for example, a layout lacking the count view
    // gives ViewIds.detailCount, while a layout lacking only a barrier never reaches this point.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
