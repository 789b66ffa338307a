/*
 * Binds the my page layout: the app bar holds the login header and the Compose tabs, and the body
 * holds a swipe-to-refresh container, a ViewPager2 and a Compose pager. bind is the only entry
 * point, so the caller inflates the layout and passes its root. All six child views are required,
 * and the binding either gets every one of them or throws.
 */
package databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

import de.dradefen.dalletec.ui.myard.MyArdLoginView;

/** View binding of layout/fragment_my_ard.xml (my page): login header and tabs in the app bar, tab pages below. */
public final class FragmentMyArdBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MyArdLoginView loginView;

  public final ComposeView composeTabs;

  public final SwipeRefreshLayout profileSwipeRefreshLayout;

  public final ViewPager2 viewPager;

  public final ComposeView composePager;

  private FragmentMyArdBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      MyArdLoginView loginView, ComposeView composeTabs, SwipeRefreshLayout profileSwipeRefreshLayout,
      ViewPager2 viewPager, ComposeView composePager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.loginView = loginView;
    this.composeTabs = composeTabs;
    this.profileSwipeRefreshLayout = profileSwipeRefreshLayout;
    this.viewPager = viewPager;
    this.composePager = composePager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentMyArdBinding bind(View rootView) {
    // id always holds the last id that was tried, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup leaves this labeled block on null. Control reaches the code after the block only
    // through such a break, because the success path returns inside it.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.loginView;
      MyArdLoginView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = ViewIds.composeTabs;
      ComposeView composeTabs = ViewBindings.findChildViewById(rootView, id);
      if (composeTabs == null) {
        break missingId;
      }

      id = ViewIds.profileSwipeRefreshLayout;
      SwipeRefreshLayout profileSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileSwipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.composePager;
      ComposeView composePager = ViewBindings.findChildViewById(rootView, id);
      if (composePager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise the cast throws ClassCastException.
      return new FragmentMyArdBinding((CoordinatorLayout) rootView, appBarLayout, loginView, composeTabs,
          profileSwipeRefreshLayout, viewPager, composePager);
    }
    // For example, if loginView is absent, id is still ViewIds.loginView here, and the message
    // carries that id's resource name, so the crash names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
