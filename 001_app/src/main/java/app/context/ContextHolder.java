package app.context;

import android.content.Context;

/**
 * Holds a {@link Context} for {@link ContextResolver}.
 */
public final class ContextHolder {

    private final Context context;

    public ContextHolder(final Context context) {
        this.context = context;
    }

    /**
     * Package-private, so only code in this package, such as ContextResolver, reads the context.
     */
    Context getContext() {
        return context;
    }

}
