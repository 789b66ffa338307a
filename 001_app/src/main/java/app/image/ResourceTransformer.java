package app.image;

import android.content.Context;

import app.engine.Resource;

/**
 * An interface for applying transformations that transform one resource into another resource.
 */
public interface ResourceTransformer extends CacheKey {

    /**
     * Also a CacheKey, so implementations must define equals, hashCode and updateDigest.
     */
    Resource transform(
            Context context,
            Resource resource,
            int outWidth,
            int outHeight);
}
