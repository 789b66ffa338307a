package app.context;

import android.content.Context;

import common.ContextSource;
import common.Preconditions;

/**
 * ContextResolver is a helper class to resolve context from a {@link ContextHolder}.
 */
public abstract class ContextResolver implements ContextSource {

    /**
     * Returns the context from a ContextHolder.
     *
     * @param holder representative of the context
     * @return context
     */
    public static Context resolveContext(final ContextHolder holder) {
        // The holder must be non-null. It is dereferenced first, so a null holder throws
        // NullPointerException before checkNotNull runs.
        return Preconditions.checkNotNull(holder.getContext());
    }
}
