package app.image;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for representing a unique key that can be used as a part of a caching operation.
 * Note: implementations of this interface must implement {@link #equals(Object)} and
 * {@link #hashCode()} methods.
 */
public interface CacheKey {

    /**
     * Option uses this charset to turn keys into bytes, so digests do not depend on the platform
     * default charset.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
