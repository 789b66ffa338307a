/*
 * Binds a layout whose root is the custom coordinator layout and which holds one required
 * ComposeView below it. bind finds the ComposeView by ViewIds.containerComposeView and then wraps
 * the root twice: once as the value of getRoot and once as the public container field.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;

public final class ComposeContainerBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final ComposeView composeView;

  public final ARDCoordinatorLayout container;

  private ComposeContainerBinding(ARDCoordinatorLayout rootView,
      ComposeView composeView, ARDCoordinatorLayout container) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  public static ComposeContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.containerComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // container is the root itself, not a view looked up by id, so container and getRoot()
      // return the same object. The cast runs only after the ComposeView was found.
      ARDCoordinatorLayout container = (ARDCoordinatorLayout) rootView;

      return new ComposeContainerBinding((ARDCoordinatorLayout) rootView, composeView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
