/*
 * Uses the data's toString as the key; create casts to H_2 first, so other types throw
 * ClassCastException.
 */
package app.cachekey;

import A.n_2;

import m.H_2;

public final class ToStringKeyFactory implements KeyFactory {
    @Override
    public String create(Object data, n_2 options) {
        return this.buildKey((H_2) data, options);
    }

    public String buildKey(H_2 data, n_2 options) {
        return data.toString();
    }
}
