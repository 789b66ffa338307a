/*
 * Binds a layout whose root is the custom coordinator layout and which holds one required
 * ComposeView, looked up by ViewIds.overlayComposeView. The root is exposed twice, through getRoot
 * and through the container field, and both hold the same object.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;

public final class ComposeOverlayBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final ComposeView composeView;

  public final ARDCoordinatorLayout container;

  private ComposeOverlayBinding(ARDCoordinatorLayout rootView,
      ComposeView composeView, ARDCoordinatorLayout container) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  public static ComposeOverlayBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.overlayComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      ARDCoordinatorLayout container = (ARDCoordinatorLayout) rootView;

      return new ComposeOverlayBinding((ARDCoordinatorLayout) rootView, composeView, container);
    }
    // Reached only when no view under the root carries ViewIds.overlayComposeView. The message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
