package app.metrics;

import kotlin.coroutines.Continuation;

public interface Resizer {

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Built once, when the interface is first initialised, from Dimensions.DEFAULT.
     */
    Resizer DEFAULT = ResizerFactory.create(Dimensions.DEFAULT);

    // Suspending call: returns the result or the coroutine suspension marker.
    Object invoke(Continuation continuation);

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
