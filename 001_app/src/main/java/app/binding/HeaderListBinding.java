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

/**
 * Binds an app bar, header views, a list, two progress indicators, a ComposeView and a Space. The
 * root must be an ARDCoordinatorLayout, and all eleven looked-up children are required.
 */
public final class HeaderListBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ConstraintLayout headerLayout;

  public final ImageView imageView;

  public final ARDCoordinatorLayout container;

  public final ListaRecyclerView recyclerView;

  /**
   * This shares its type with loadingIndicator. Only the ids tell them apart, so swapping the ids
   * swaps which view each field holds.
   */
  public final ARDProgressIndicator progressIndicator;

  public final ARDTextView titleText;

  public final ConstraintLayout contentLayout;

  public final ARDTextView subtitleText;

  public final ARDProgressIndicator loadingIndicator;

  public final ComposeView composeView;

  public final Space spacer;

  private HeaderListBinding(ARDCoordinatorLayout rootView,
      AppBarLayout appBar, ConstraintLayout headerLayout,
      ImageView imageView, ARDCoordinatorLayout container,
      ListaRecyclerView recyclerView, ARDProgressIndicator progressIndicator,
      ARDTextView titleText, ConstraintLayout contentLayout,
      ARDTextView subtitleText, ARDProgressIndicator loadingIndicator,
      ComposeView composeView, Space spacer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.loadingIndicator = loadingIndicator;
    this.composeView = composeView;
    this.spacer = spacer;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first missing id. One failure can hide others
   * further down the list.
   */
  public static HeaderListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // The root is cast between lookups. A root of another type throws ClassCastException here,
      // before the remaining children are searched.
      ARDCoordinatorLayout container = (ARDCoordinatorLayout) rootView;

      id = ViewIds.headerListRecyclerView;
      ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // HeaderComposeBinding uses the same ViewIds.spacer. Changing this id affects both bindings.
      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new HeaderListBinding((ARDCoordinatorLayout) rootView, appBar, headerLayout, imageView,
          container, recyclerView, progressIndicator, titleText, contentLayout, subtitleText,
          loadingIndicator, composeView, spacer);
    }
    // id holds the failed lookup, so the exception names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
