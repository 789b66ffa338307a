/*
 * Builds a cache key for H_2 data only when the data passes F_2.m, the options pass h.c and I_2.d
 * yields a path; each failed step yields null instead.
 */
package app.cachekey;

import A.h;
import A.n_2;

import G.F_2;

import m.H_2;
import m.I_2;

import oc.T_2;

public final class CountedKeyFactory implements KeyFactory {
    @Override
    public String create(Object data, n_2 options) {
        return this.buildKey((H_2) data, options);
    }

    public String buildKey(H_2 data, n_2 options) {
        String key;
        if (F_2.m(data)) {
            if (h.c(options)) {
                String path = I_2.d(data);
                if (path == null) {
                    key = null;
                } else {
                    Long stamp = options.g().S(T_2.a_2.e(T_2.b, path, false, 1, null)).c();
                    // String concatenation joins the data and the stamp, so data printing as "a"
                    // with stamp 7 gives "a-7".
                    key = data + "-" + stamp;
                }
            } else {
                key = null;
            }
        } else {
            key = null;
        }
        return key;
    }
}
