/*
 * Gives typed access to the five child views of the header layout: a primary, secondary and hint
 * text, an action button and a toolbar. bind looks each one up under the view it is given and
 * builds the binding only when all of them are found. inflate first places the header layout
 * inside the caller's parent and then binds against that parent, so getRoot returns the parent
 * rather than a separately inflated view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.dradefen.dalletec.styling.widget.ARDTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HeaderBinding implements ViewBinding {
   @NonNull
   public final MaterialButton actionButton;
   @NonNull
   public final ARDTextView hintText;
   @NonNull
   public final ARDTextView primaryText;
   @NonNull
   private final View rootView;
   @NonNull
   public final ARDTextView secondaryText;
   @NonNull
   public final Toolbar toolbar;

   private HeaderBinding(@NonNull View rootView, @NonNull ARDTextView primaryText, @NonNull MaterialButton actionButton, @NonNull ARDTextView secondaryText, @NonNull ARDTextView hintText, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.primaryText = primaryText;
      this.actionButton = actionButton;
      this.secondaryText = secondaryText;
      this.hintText = hintText;
      this.toolbar = toolbar;
   }

   @NonNull
   public static HeaderBinding bind(@NonNull View rootView) {
      // id is overwritten before every lookup, so when a lookup fails it still holds the id that
      // was missing and the error message below can name it.
      int id = ViewIds.headerPrimaryText;
      ARDTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText != null) {
         id = ViewIds.headerActionButton;
         MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
         if (actionButton != null) {
            id = ViewIds.headerSecondaryText;
            ARDTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText != null) {
               id = ViewIds.headerHintText;
               ARDTextView hintText = ViewBindings.findChildViewById(rootView, id);
               if (hintText != null) {
                  id = ViewIds.toolbar;
                  Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                  if (toolbar != null) {
                     return new HeaderBinding(rootView, primaryText, actionButton, secondaryText, hintText, toolbar);
                  }
               }
            }
         }
      }

      // Only reached when a lookup returned null; the search stops at the first miss, so later
      // views are never checked.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // The two-argument inflate attaches the inflated views to parent, which is why bind
         // receives parent itself.
         inflater.inflate(LayoutIds.header, parent);
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
