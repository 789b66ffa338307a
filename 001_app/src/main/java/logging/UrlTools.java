/*
 * Offers two URL string helpers: one splits a URL into its non-blank path segments after the host,
 * the other masks an idToken parameter.
 */
package logging;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class UrlTools {

   public static final List<String> getPathSegments(String url) {
      return splitPathSegments(url);
   }

   public static final String redactUrl(String url) {
      return redactIdToken(url);
   }

   // Strips the scheme, splits on '/' and keeps the filtered parts after the first one.
   private static final List splitPathSegments(String url) {
      String withoutScheme = (new Regex("^(http://|https://)")).replace(url, "");
      Iterable parts = StringsKt.split(withoutScheme, new String[]{"/"}, false, 0);
      Iterable segments = CollectionsKt.drop(parts, 1);
      ArrayList result = new ArrayList();
      Iterator iterator = segments.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         String segment = (String)element;
         if (!StringsKt.isBlank(segment)) {
            result.add(element);
         }
      }

      return result;
   }

   private static final String redactIdToken(String url) {
      // The match runs to the end of the line, so any parameters after idToken are masked too.
      return (new Regex("idToken=.*")).replace(url, "idToken=***REDACTED***");
   }
}
