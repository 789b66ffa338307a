/*
 * Binds the guide screen's layout, a CoordinatorLayout root holding one required ComposeView.
 * inflate creates the tree and can attach it to a parent, then bind finds the ComposeView and
 * throws at once if the layout lacks it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/** View binding of layout/epg_fragment.xml: the guide's ComposeView under a CoordinatorLayout. */
public final class EpgFragmentBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ComposeView composeView;

  private EpgFragmentBinding(CoordinatorLayout rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static EpgFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind receives the root
    // itself rather than the parent, while addView still places it in the parent; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.epgFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpgFragmentBinding bind(View rootView) {
    ComposeView composeView = rootView.findViewById(ViewIds.composeView);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(ViewIds.composeView)));
    }
    return new EpgFragmentBinding((CoordinatorLayout) rootView, composeView);
  }
}
