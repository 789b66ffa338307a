/*
 * Binds the main drawer layout: a DrawerLayout root holding Compose header, content, overlay and
 * footer views, a fragment container, a ViewStub and nested constraint and coordinator layouts.
 * The short inflate delegates to the three-argument form with no parent. That form inflates
 * without attaching, optionally adds the result to the parent, then calls bind on the inflated
 * view. bind checks eight child IDs in order and casts the root midway, storing it as both root
 * and drawerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final ComposeView headerView;

  @NonNull
  public final ComposeView contentView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * This is the stub as found at bind time; the field keeps that reference even after the stub is
   * inflated and leaves the hierarchy.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final ComposeView overlayView;

  /**
   * This is the same object as root, taken by casting rootView rather than by a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ComposeView footerView;

  private MainDrawerBinding(@NonNull final DrawerLayout root, @NonNull final ComposeView headerView,
      @NonNull final ComposeView contentView, @NonNull final FragmentContainerView fragmentContainer,
      @NonNull final ViewStub stub, @NonNull final ComposeView overlayView,
      @NonNull final DrawerLayout drawerLayout, @NonNull final ConstraintLayout constraintLayout,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final ComposeView footerView) {
    this.root = root;
    this.headerView = headerView;
    this.contentView = contentView;
    this.fragmentContainer = fragmentContainer;
    this.stub = stub;
    this.overlayView = overlayView;
    this.drawerLayout = drawerLayout;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent and no attaching: the inflated DrawerLayout is returned detached, so the caller
    // must add it to a window or a view itself.
    return MainDrawerBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {

    // Inflating with attachToParent false returns the layout's own root rather than parent, so
    // bind always receives the DrawerLayout even when a parent is given.
    final View root = inflater.inflate(LayoutIds.mainDrawer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }

    // bind runs after any addView, so the views are already in the parent's hierarchy when the
    // holder is built.
    return MainDrawerBinding.bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull final View rootView) {

    int id;
    missingId: {
      id = ViewIds.drawerHeader;
      ComposeView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {

        break missingId;

      }
      id = ViewIds.drawerContent;
      ComposeView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {

        break missingId;

      }
      id = ViewIds.drawerFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {

        break missingId;

      }
      id = ViewIds.drawerStub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {

        break missingId;

      }
      id = ViewIds.drawerOverlay;
      ComposeView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {

        break missingId;

      }
      // The cast sits between the overlay and constraint-layout lookups, so a view that cannot be
      // found in the first five is reported before a wrong root type is.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = ViewIds.drawerConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {

        break missingId;

      }
      id = ViewIds.drawerCoordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {

        break missingId;

      }
      id = ViewIds.drawerFooter;
      ComposeView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {

        break missingId;

      }

      // drawerLayout fills both the root and the drawerLayout parameters, making getRoot() and the
      // drawerLayout field the same view.
      return new MainDrawerBinding(drawerLayout, headerView, contentView,
          fragmentContainer, stub, overlayView, drawerLayout, constraintLayout,
          coordinatorLayout, footerView);
    }

    // id names the first of the eight required views that could not be found; for example, a
    // layout with no footer gives ViewIds.drawerFooter.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
