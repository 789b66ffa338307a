/*
 * Binds a layout holding one WebView under the custom coordinator root. bind returns it with the
 * root, or it throws a NullPointerException with the resource name of ViewIds.webView when no such
 * view exists below the root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import de.dradefen.dalletec.core.views.ARDCoordinatorLayout;

public final class WebViewBinding implements ViewBinding {
  private final ARDCoordinatorLayout rootView;

  public final WebView webView;

  private WebViewBinding(ARDCoordinatorLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public ARDCoordinatorLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after the WebView was found. A wrong root type surfaces as
      // ClassCastException here.
      return new WebViewBinding((ARDCoordinatorLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
