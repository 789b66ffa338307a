/*
 * Gives typed access to five children of the PIN entry layout, whose root must be a
 * ConstraintLayout: a message EditText, a text view under pinEntryPinInput, a PinView, a title and
 * a toolbar. inflate creates the layout, adds it to parent only when asked, and passes the new
 * root to bind. bind checks the children one at a time and builds the binding only if all five
 * exist.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dradefen.dalletec.styling.widget.ARDTextView;
import de.dradefen.dalletec.styling.widget.PinView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PinEntryBinding implements ViewBinding {
   @NonNull
   public final EditText messageText;
   @NonNull
   public final ARDTextView pinInput;
   @NonNull
   public final PinView pinView;
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ARDTextView titleText;
   @NonNull
   public final Toolbar toolbar;

   private PinEntryBinding(@NonNull ConstraintLayout rootView, @NonNull EditText messageText, @NonNull ARDTextView pinInput, @NonNull PinView pinView, @NonNull ARDTextView titleText, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.messageText = messageText;
      this.pinInput = pinInput;
      this.pinView = pinView;
      this.titleText = titleText;
      this.toolbar = toolbar;
   }

   @NonNull
   public static PinEntryBinding bind(@NonNull View rootView) {
      // Each step reassigns id before its lookup, so a failure leaves id pointing at the missing
      // view; the toolbar is looked up under the shared ViewIds.toolbar id, the same one
      // HeaderBinding uses.
      int id = ViewIds.pinEntryMessageText;
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText != null) {
         id = ViewIds.pinEntryPinInput;
         ARDTextView pinInput = ViewBindings.findChildViewById(rootView, id);
         if (pinInput != null) {
            id = ViewIds.pinView;
            PinView pinView = ViewBindings.findChildViewById(rootView, id);
            if (pinView != null) {
               id = ViewIds.pinEntryTitleText;
               ARDTextView titleText = ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = ViewIds.toolbar;
                  Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                  if (toolbar != null) {
                     // Reached only after all five lookups succeed; a root of any other type makes
                     // this cast throw ClassCastException.
                     return new PinEntryBinding((ConstraintLayout)rootView, messageText, pinInput, pinView, titleText, toolbar);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static PinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToParent false, parent may be null; with true, addView needs a non-null parent.
      View root = inflater.inflate(LayoutIds.pinEntry, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
