package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;
import de.dradefen.dalletec.styling.widget.ARDTextView;

import io.cabriole.lista.nested.ListaRecyclerView;

/**
 * Binds two ComposeViews, header views, a list, a SwipeRefreshLayout and a Space under an
 * ARDCoordinatorLayout root. All eleven children are required.
 */
public final class HeaderComposeBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final ComposeView composeView;

  /**
   * This has the same type as composeView. If both ids named one view, both fields would hold that
   * view.
   */
  public final ComposeView secondComposeView;

  public final AppBarLayout appBar;

  public final ConstraintLayout headerLayout;

  public final ImageView imageView;

  public final ARDTextView titleText;

  public final ConstraintLayout contentLayout;

  public final ARDTextView subtitleText;

  public final ListaRecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Space spacer;

  private HeaderComposeBinding(ARDCoordinatorLayout rootView,
      ComposeView composeView, ComposeView secondComposeView,
      AppBarLayout appBar, ConstraintLayout headerLayout,
      ImageView imageView, ARDTextView titleText,
      ConstraintLayout contentLayout, ARDTextView subtitleText,
      ListaRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      Space spacer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.secondComposeView = secondComposeView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.spacer = spacer;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * id is updated before each lookup, so the thrown message names the child that was missing. Only
   * the first gap is reported.
   */
  public static HeaderComposeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.secondComposeView;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

      id = ViewIds.composeAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.composeHeaderLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.composeHeaderImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.composeTitleText;
      ARDTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.composeContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This uses ViewIds.subtitleText, not an id with the compose prefix like the other header
      // views here.
      id = ViewIds.subtitleText;
      ARDTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.composeRecyclerView;
      ListaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.composeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The same ViewIds.spacer is looked up by HeaderListBinding.
      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast only here. A root of another type throws ClassCastException, and only
      // after every lookup has succeeded.
      return new HeaderComposeBinding((ARDCoordinatorLayout) rootView, composeView,
          secondComposeView, appBar, headerLayout, imageView, titleText, contentLayout,
          subtitleText, recyclerView, refreshLayout, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
