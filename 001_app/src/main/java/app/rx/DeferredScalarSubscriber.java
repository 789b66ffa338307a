package app.rx;

import java.util.concurrent.atomic.AtomicLong;

import na.k_2;

/**
 * Base class for subscribers that emit a single value once it is available
 * and the downstream has requested.
 *
 * This class holds the value until it can be emitted and forwards
 * requests and cancellation to the upstream.
 */
public abstract class DeferredScalarSubscriber
    extends AtomicLong
    implements k_2, sc.c_2 {

    /** The downstream subscriber which receives the single value. */
    protected final sc.b_2 downstream;

    /** The holder of the resulting value if no request happened yet. */
    protected Object value;

    /** Amount settled against this state before emitting, if non-zero. */
    protected long produced;

    /** The subscription to the upstream. */
    protected sc.c_2 upstream;

    /**
     * Constructs a DeferredScalarSubscriber with the downstream subscriber to use to
     * deliver signals.
     * @param downstream the subscriber for which deliver the single result.
     */
    public DeferredScalarSubscriber(sc.b_2 downstream) {
        this.downstream = downstream;
    }

    /**
     * Tries to emit the value and complete the Subscriber or store it for
     * later consumption.
     * @param value the value to emit
     */
    protected final void tryEmit(Object value) {
        long p = produced;
        if (p != 0L) {
            Ea.c_2.c(this, p);
        }
        for (;;) {
            long state = get();

            // Sign bit set means a value is already stored or emitted, so this one is dropped.
            if ((state & Long.MIN_VALUE) != 0) {
                drop(value);
                return;
            }
            // Low 63 bits hold requests; if any, emit now. Long.MIN_VALUE + 1 keeps the sign bit
            // with low bits 1, marking emitted.
            if ((state & Long.MAX_VALUE) != 0) {
                lazySet(Long.MIN_VALUE + 1L);
                downstream.d(value);
                downstream.a();
                return;
            }
            // Written before the CAS publishes the filled state, so a g that then sees
            // Long.MIN_VALUE reads this value.
            this.value = value;

            if (compareAndSet(0, Long.MIN_VALUE)) {
                return;
            }
            // A request won the race; clear and retry to emit directly.
            this.value = null;
        }
    }

    @Override
    public void c(sc.c_2 s) {
        if (Da.c_2.i(upstream, s)) {
            upstream = s;

            // Called only after upstream is set, so the downstream's first request can be
            // forwarded.
            downstream.c(this);
        }
    }

    @Override
    public final void g(long n) {
        if (Da.c_2.h(n)) {
            for (;;) {
                long state = get();
                long stateFilled = state & Long.MIN_VALUE;
                if (stateFilled == 0L) {
                    if (compareAndSet(state, Ea.c_2.b(state, n))) {
                        upstream.g(n);
                        return;
                    }
                    // retry when the state changed concurrently
                } else {
                    // Only the move from exactly Long.MIN_VALUE emits, so concurrent requests
                    // deliver the value once; Long.MIN_VALUE + 1 returns without emitting.
                    if (compareAndSet(Long.MIN_VALUE, Long.MIN_VALUE + 1L)) {
                        downstream.d(value);
                        downstream.a();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * Called when tryEmit drops a value because the sequence has been fulfilled or
     * cancelled.
     * @param t the value to drop
     */
    protected void drop(Object t) {

    }
}
