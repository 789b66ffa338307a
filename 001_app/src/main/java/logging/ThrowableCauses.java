/*
 * Turns a throwable and its causes into a list ordered from the deepest cause to the throwable
 * itself.
 */
package logging;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

public abstract class ThrowableCauses {

   public static final List causeChain(Throwable throwable) {
      return collectCauses(throwable);
   }

   // Recursively collects the cause chain and combines it with the throwable itself.
   private static final List collectCauses(Throwable throwable) {
      Throwable cause = throwable.getCause();
      List causes = cause != null ? collectCauses(cause) : null;
      if (causes == null) {
         causes = CollectionsKt.emptyList();
      }

      // Recursion reaches the root first, so A caused by B yields [B, A].
      return CollectionsKt.plus((Collection)causes, throwable);
   }
}
