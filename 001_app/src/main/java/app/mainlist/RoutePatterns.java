package app.mainlist;

import ob.o_2;

public abstract class RoutePatterns {

    /**
     * Any host and first segment, then pages/<segment>/home, with an optional query; a trailing
     * slash fails.
     */
    private static final o_2 HOME_PATTERN = new o_2("^https?://[^/]+/[^/]+/pages/[^/]+/home(\\?.*)?$");

    private static final o_2 KINDERFAMILIE_PATTERN = new o_2(
      "^https?://[^/]+/[^/]+/pages/ard/editorial/kinderfamilie(\\?.*)?$"
    );

    public static final o_2 getKINDERFAMILIE_PATTERN() {
        return KINDERFAMILIE_PATTERN;
    }

    public static final o_2 getHOME_PATTERN() {
        return HOME_PATTERN;
    }
}
