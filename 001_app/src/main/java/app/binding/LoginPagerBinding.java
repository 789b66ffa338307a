/*
 * Binds a login-aware pager page under a FrameLayout root. The page has an app bar, two
 * ComposeViews, an inner CoordinatorLayout, a login view, a swipe-refresh layout and a ViewPager2,
 * and each one is required. bind looks up the seven ids in declaration order and builds the holder
 * only when all seven were found. Otherwise it throws a NullPointerException with the name of the
 * first missing id. Unlike most layouts in this package, the coordinator here is a child found by
 * id, not the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

import de.dradefen.dalletec.ui.myard.MyArdLoginView;

public final class LoginPagerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Filled from ViewIds.loginComposeView. secondComposeView comes from the separate
   * ViewIds.loginSecondComposeView.
   */
  public final ComposeView composeView;

  public final ComposeView secondComposeView;

  /**
   * Looked up by ViewIds.coordinatorLayout below the root. It is not the root, which is a
   * FrameLayout.
   */
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Filled from ViewIds.loginView. A view with that id but of another class fails with
   * ClassCastException when assigned.
   */
  public final MyArdLoginView loginView;

  public final SwipeRefreshLayout refreshLayout;

  public final ViewPager2 viewPager;

  private LoginPagerBinding(FrameLayout rootView, AppBarLayout appBar,
      ComposeView composeView, ComposeView secondComposeView,
      CoordinatorLayout coordinatorLayout, MyArdLoginView loginView,
      SwipeRefreshLayout refreshLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
    this.secondComposeView = secondComposeView;
    this.coordinatorLayout = coordinatorLayout;
    this.loginView = loginView;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if the first four views exist but the login view does not, the call ends at
   * ViewIds.loginView, and the refresh layout and pager are never looked up.
   */
  public static LoginPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.loginAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.loginComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.loginSecondComposeView;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

      id = ViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.loginView;
      MyArdLoginView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = ViewIds.loginRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all seven lookups.
      return new LoginPagerBinding((FrameLayout) rootView, appBar, composeView, secondComposeView,
          coordinatorLayout, loginView, refreshLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
