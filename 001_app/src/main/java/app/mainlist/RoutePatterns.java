/*
 * Holds two compiled regexes that match whole http or https page URLs, each allowing a trailing
 * query string, exposed through static getters.
 */
package app.mainlist;

import kotlin.text.Regex;

public abstract class RoutePatterns {

    public static final Regex homePattern = new Regex("^https?://[^/]+/[^/]+/pages/[^/]+/home(\\?.*)?$");

    /**
     * Host and first segment vary; the rest of the path is fixed.
     */
    public static final Regex kinderfamiliePattern = new Regex(
      "^https?://[^/]+/[^/]+/pages/ard/editorial/kinderfamilie(\\?.*)?$"
    );

    public static final Regex getKinderfamiliePattern() {
        return kinderfamiliePattern;
    }

    public static final Regex getHomePattern() {
        return homePattern;
    }
}
