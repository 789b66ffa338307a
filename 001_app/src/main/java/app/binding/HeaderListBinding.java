/*
 * Binds a compilation-style page: an app bar header with image, title and subtitle, a nested list,
 * two progress indicators, a ComposeView grid and a spacer, all under the custom coordinator root.
 * bind looks up eleven ids in order and also exposes the root itself as container. It stops at the
 * first id that finds nothing and throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;
import de.dradefen.dalletec.styling.widget.ARDTextView;
import de.dradefen.dalletec.core.views.ARDProgressIndicator;

import io.cabriole.lista.nested.ListaRecyclerView;

public final class HeaderListBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final AppBarLayout compilationAppBar;

  public final ConstraintLayout headerLayout;

  /**
   * Filled from ViewIds.headerImage.
   */
  public final ImageView imageView;

  /**
   * Not found by id: this is the root cast to its own type, so it is the same object that getRoot
   * returns.
   */
  public final ARDCoordinatorLayout container;

  public final ListaRecyclerView compilationDetailRecyclerView;

  /**
   * Filled from ViewIds.headerProgressIndicator. loadingIndicator has the same type but is filled
   * from ViewIds.loadingIndicator, so the two fields hold different views unless both ids name one
   * view.
   */
  public final ARDProgressIndicator progressIndicator;

  public final ARDTextView titleText;

  /**
   * Filled from ViewIds.contentLayout.
   */
  public final ConstraintLayout compilationBackground;

  public final ARDTextView subtitleText;

  public final ARDProgressIndicator loadingIndicator;

  /**
   * Filled from ViewIds.headerComposeView.
   */
  public final ComposeView composeGrid;

  public final Space spacer;

  private HeaderListBinding(ARDCoordinatorLayout rootView,
      AppBarLayout compilationAppBar, ConstraintLayout headerLayout,
      ImageView imageView, ARDCoordinatorLayout container,
      ListaRecyclerView compilationDetailRecyclerView, ARDProgressIndicator progressIndicator,
      ARDTextView titleText, ConstraintLayout compilationBackground,
      ARDTextView subtitleText, ARDProgressIndicator loadingIndicator,
      ComposeView composeGrid, Space spacer) {
    this.rootView = rootView;
    this.compilationAppBar = compilationAppBar;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.container = container;
    this.compilationDetailRecyclerView = compilationDetailRecyclerView;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.compilationBackground = compilationBackground;
    this.subtitleText = subtitleText;
    this.loadingIndicator = loadingIndicator;
    this.composeGrid = composeGrid;
    this.spacer = spacer;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The order matters for error reports: app bar, header layout and header image are checked
   * first, then the root cast, then the list, indicators, title, background, subtitle, grid and
   * spacer.
   */
  public static HeaderListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout compilationAppBar = ViewBindings.findChildViewById(rootView, id);
      if (compilationAppBar == null) {
        break missingId;
      }

      id = ViewIds.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.headerImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs between lookups. A root of the wrong type throws ClassCastException here,
      // before the later ids are checked, so a missing list would not be reported for such a root.
      ARDCoordinatorLayout container = (ARDCoordinatorLayout) rootView;

      id = ViewIds.headerListRecyclerView;
      ListaRecyclerView compilationDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (compilationDetailRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.headerProgressIndicator;
      ARDProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.headerTitleText;
      ARDTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout compilationBackground = ViewBindings.findChildViewById(rootView, id);
      if (compilationBackground == null) {
        break missingId;
      }

      id = ViewIds.headerSubtitleText;
      ARDTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.loadingIndicator;
      ARDProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.headerComposeView;
      ComposeView composeGrid = ViewBindings.findChildViewById(rootView, id);
      if (composeGrid == null) {
        break missingId;
      }

      // Same id as the spacer in the header compose binding.
      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // rootView is cast a second time here. It succeeds whenever the cast above did, because both
      // casts target the same type.
      return new HeaderListBinding((ARDCoordinatorLayout) rootView, compilationAppBar, headerLayout, imageView,
          container, compilationDetailRecyclerView, progressIndicator, titleText, compilationBackground, subtitleText,
          loadingIndicator, composeGrid, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
