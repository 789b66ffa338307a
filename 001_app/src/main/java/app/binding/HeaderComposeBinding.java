/*
 * Binds a page layout with a collapsing app bar header, two ComposeViews, a nested list inside a
 * swipe-refresh layout and a spacer, all under the custom coordinator root. bind resolves eleven
 * ids in a fixed order, and each must be found. The field names differ from the id names, so the
 * id-to-field mapping below is the one to check when the layout changes. If any lookup returns
 * null, the remaining lookups are skipped and the first missing id is named in the thrown
 * NullPointerException.
 */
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

public final class HeaderComposeBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  /**
   * Filled from ViewIds.composeView, not from an id named after the field.
   */
  public final ComposeView composeHeader;

  /**
   * This has the same type as composeHeader. If both ids named one view, both fields would hold that
   * view.
   */
  public final ComposeView composeTeaserRow;

  public final AppBarLayout editorialAppBar;

  /**
   * Filled from ViewIds.composeHeaderLayout.
   */
  public final ConstraintLayout editorialPageHeader;

  public final ImageView editorialBackgroundImage;

  public final ARDTextView editorialPageTitle;

  /**
   * Filled from ViewIds.composeContentLayout, while editorialBackgroundImage comes from
   * ViewIds.composeHeaderImage.
   */
  public final ConstraintLayout editorialBackground;

  /**
   * Filled from ViewIds.subtitleText, while editorialPageTitle comes from
   * ViewIds.composeTitleText.
   */
  public final ARDTextView editorialPageDescription;

  public final ListaRecyclerView editorialRecyclerView;

  public final SwipeRefreshLayout editorialSwipeRefreshLayout;

  /**
   * Filled from ViewIds.spacer, the same id the header list binding reads.
   */
  public final Space spacer;

  private HeaderComposeBinding(ARDCoordinatorLayout rootView,
      ComposeView composeHeader, ComposeView composeTeaserRow,
      AppBarLayout editorialAppBar, ConstraintLayout editorialPageHeader,
      ImageView editorialBackgroundImage, ARDTextView editorialPageTitle,
      ConstraintLayout editorialBackground, ARDTextView editorialPageDescription,
      ListaRecyclerView editorialRecyclerView, SwipeRefreshLayout editorialSwipeRefreshLayout,
      Space spacer) {
    this.rootView = rootView;
    this.composeHeader = composeHeader;
    this.composeTeaserRow = composeTeaserRow;
    this.editorialAppBar = editorialAppBar;
    this.editorialPageHeader = editorialPageHeader;
    this.editorialBackgroundImage = editorialBackgroundImage;
    this.editorialPageTitle = editorialPageTitle;
    this.editorialBackground = editorialBackground;
    this.editorialPageDescription = editorialPageDescription;
    this.editorialRecyclerView = editorialRecyclerView;
    this.editorialSwipeRefreshLayout = editorialSwipeRefreshLayout;
    this.spacer = spacer;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups go from the header ComposeView through the app bar and header parts to the list,
   * refresh layout and spacer. A missing spacer is found last, after ten successful lookups. A
   * view found under the right id but of another class fails with ClassCastException when it is
   * assigned.
   */
  public static HeaderComposeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.composeView;
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      // The teaser row uses its own id, ViewIds.secondComposeView. A layout that lacks it fails
      // here, even if ViewIds.composeView is present.
      id = ViewIds.secondComposeView;
      ComposeView composeTeaserRow = ViewBindings.findChildViewById(rootView, id);
      if (composeTeaserRow == null) {
        break missingId;
      }

      id = ViewIds.composeAppBar;
      AppBarLayout editorialAppBar = ViewBindings.findChildViewById(rootView, id);
      if (editorialAppBar == null) {
        break missingId;
      }

      id = ViewIds.composeHeaderLayout;
      ConstraintLayout editorialPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (editorialPageHeader == null) {
        break missingId;
      }

      id = ViewIds.composeHeaderImage;
      ImageView editorialBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (editorialBackgroundImage == null) {
        break missingId;
      }

      id = ViewIds.composeTitleText;
      ARDTextView editorialPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorialPageTitle == null) {
        break missingId;
      }

      id = ViewIds.composeContentLayout;
      ConstraintLayout editorialBackground = ViewBindings.findChildViewById(rootView, id);
      if (editorialBackground == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      ARDTextView editorialPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (editorialPageDescription == null) {
        break missingId;
      }

      id = ViewIds.composeRecyclerView;
      ListaRecyclerView editorialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editorialRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.composeRefreshLayout;
      SwipeRefreshLayout editorialSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorialSwipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast to the custom coordinator layout only here, after all eleven lookups. A
      // root of another type therefore fails with ClassCastException only when every child was
      // found.
      return new HeaderComposeBinding((ARDCoordinatorLayout) rootView, composeHeader,
          composeTeaserRow, editorialAppBar, editorialPageHeader, editorialBackgroundImage, editorialPageTitle, editorialBackground,
          editorialPageDescription, editorialRecyclerView, editorialSwipeRefreshLayout, spacer);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
