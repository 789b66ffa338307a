package logging;

import Ma.w_2;
import ob.o_2;
import ob.r_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class UrlTools {

   public static final List getPathSegments(String url) {
      return splitPathSegments(url);
   }

   public static final String redactUrl(String url) {
      return redactIdToken(url);
   }

   // Strips the scheme, splits on '/' and keeps the filtered parts after the first one.
   private static final List splitPathSegments(String url) {
      String withoutScheme = (new o_2("^(http://|https://)")).i(url, "");
      Iterable parts = (Iterable)r_2.V0(withoutScheme, new String[]{"/"}, false, 0, 6, (Object)null);
      Iterable segments = (Iterable)w_2.n0(parts, 1);
      ArrayList result = new ArrayList();
      Iterator iterator = segments.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         String segment = (String)element;
         if (!r_2.r0(segment)) {
            result.add(element);
         }
      }

      return result;
   }

   private static final String redactIdToken(String url) {
      // Everything from the first idToken= to the end of the line is replaced, including any
      // parameters after it; the match is case-sensitive.
      return (new o_2("idToken=.*")).h(url, "idToken=***REDACTED***");
   }
}
