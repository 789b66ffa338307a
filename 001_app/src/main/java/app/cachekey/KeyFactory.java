package app.cachekey;

import A.n_2;

/**
 * Turns data plus options into a cache key string.
 */
public interface KeyFactory {
    // Returns the cache key for the given data, or null if none applies.
    String create(Object data, n_2 options);
}
