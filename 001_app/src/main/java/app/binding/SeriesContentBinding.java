/*
 * Binds a series content block that holds a container, a button row, title, subtitle and footer
 * texts, a frame and a live progress bar. inflate attaches the series layout to a caller-supplied
 * parent and binds that parent, so the parent serves as the root. bind checks seven child IDs in a
 * fixed order. It returns a holder only when all seven are found, and otherwise throws a
 * NullPointerException naming the first ID that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import de.dradefen.dalletec.styling.widget.ARDTextView;
import de.dradefen.dalletec.styling.widget.progress.ARDLiveProgressBar;
import de.dradefen.dalletec.ui.series.SeriesButtonRow;

public final class SeriesContentBinding implements ViewBinding {
  /**
   * This is a plain View with no cast, so bind accepts any root type, unlike the holders that cast
   * their root.
   */
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SeriesButtonRow buttonRow;

  @NonNull
  public final ARDTextView titleView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ARDLiveProgressBar progressBar;

  @NonNull
  public final ARDTextView subtitleView;

  @NonNull
  public final ARDTextView footerView;

  private SeriesContentBinding(@NonNull final View root, @NonNull final LinearLayout container,
      @NonNull final SeriesButtonRow buttonRow, @NonNull final ARDTextView titleView,
      @NonNull final FrameLayout frame, @NonNull final ARDLiveProgressBar progressBar,
      @NonNull final ARDTextView subtitleView, @NonNull final ARDTextView footerView) {
    this.root = root;
    this.container = container;
    this.buttonRow = buttonRow;
    this.titleView = titleView;
    this.frame = frame;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SeriesContentBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's views to parent, which is why bind(parent)
    // can find them as descendants.
    inflater.inflate(LayoutIds.seriesContent, parent);
    return SeriesContentBinding.bind(parent);
  }

  @NonNull
  public static SeriesContentBinding bind(@NonNull final View rootView) {

    int id;
    // The order container, button row, title, frame, progress bar, subtitle, footer decides which
    // ID is reported when more than one view cannot be found.
    missingId: {
      id = ViewIds.seriesContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {

        break missingId;

      }
      id = ViewIds.seriesButtonRow;
      SeriesButtonRow buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {

        break missingId;

      }
      id = ViewIds.seriesTitle;
      ARDTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {

        break missingId;

      }
      id = ViewIds.seriesFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {

        break missingId;

      }
      id = ViewIds.seriesProgressBar;
      ARDLiveProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {

        break missingId;

      }
      id = ViewIds.seriesSubtitle;
      ARDTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {

        break missingId;

      }
      id = ViewIds.seriesFooter;
      ARDTextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {

        break missingId;

      }

      // rootView is stored as given; after inflate it is the caller's parent, so getRoot returns
      // that parent.
      return new SeriesContentBinding(rootView, container, buttonRow, titleView, frame,
          progressBar, subtitleView, footerView);
    }

    // For example, a layout lacking only the progress bar leaves id at ViewIds.seriesProgressBar,
    // and the message ends with that resource's name.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
