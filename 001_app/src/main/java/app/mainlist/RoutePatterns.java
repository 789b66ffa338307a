package app.mainlist;

import kotlin.text.Regex;

public abstract class RoutePatterns {

    /**
     * Any host and first segment, then pages/<segment>/home, with an optional query; a trailing
     * slash fails.
     */
    private static final Regex HOME_PATTERN = new Regex("^https?://[^/]+/[^/]+/pages/[^/]+/home(\\?.*)?$");

    private static final Regex KINDERFAMILIE_PATTERN = new Regex(
      "^https?://[^/]+/[^/]+/pages/ard/editorial/kinderfamilie(\\?.*)?$"
    );

    public static final Regex getKinderfamiliePattern() {
        return KINDERFAMILIE_PATTERN;
    }

    public static final Regex getHomePattern() {
        return HOME_PATTERN;
    }
}
