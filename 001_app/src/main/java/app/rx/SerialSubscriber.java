package app.rx;

import Ea.g;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import na.k_2;

/**
 * Forwards signals to the downstream in a serialized fashion, accepts only one
 * upstream subscription and requires positive request amounts.
 */
public class SerialSubscriber
    extends AtomicInteger
    implements k_2, sc.c_2 {

    /** The actual downstream consumer. */
    final sc.b_2 downstream;

    /** The error tracker. */
    final Ea.b_2 errors;

    /** Tracks outstanding requests. */
    final AtomicLong requested;

    /** The single upstream subscription. */
    final AtomicReference upstream;

    /** Indicates a terminal signal has been received. */
    volatile boolean done;

    /** Ensures only one Subscription is received. */
    final AtomicBoolean once;

    /**
     * Construct a serialized subscriber wrapping the actual downstream Subscriber.
     * @param downstream the Subscriber that receives the serialized signals.
     */
    public SerialSubscriber(sc.b_2 downstream) {
        this.downstream = downstream;
        this.errors = new Ea.b_2();
        this.requested = new AtomicLong();
        this.upstream = new AtomicReference<>();
        this.once = new AtomicBoolean();
    }

    @Override
    public void c(sc.c_2 s) {
        if (once.compareAndSet(false, true)) {
            // The downstream is subscribed before s is stored, so its early requests go through
            // Da.c_2.b with requested.
            downstream.c(this);
            Da.c_2.d(upstream, requested, s);
        } else {
            // A second subscription is cancelled, and this one too, before the error is signalled.
            s.cancel();
            cancel();
            onError(new IllegalStateException("\u00a72.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onError(Throwable t) {
        // done is set first, so a cancel from the downstream's error handler leaves the upstream
        // alone.
        done = true;
        g.b(downstream, t, SerialSubscriber.this, errors);
    }

    @Override
    public void d(Object t) {
        g.c(downstream, t, this, errors);
    }

    @Override
    public void a() {
        done = true;
        g.a(downstream, this, errors);
    }

    @Override
    public void g(long n) {
        // Zero or a negative amount cancels and signals an error with n in the message, e.g. "but
        // it was 0".
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException("\u00a73.9 violated: positive request amount required but it was " + n));
        } else {
            Da.c_2.b(upstream, requested, n);
        }
    }

    @Override
    public void cancel() {
        if (!done) {
            Da.c_2.a(upstream);
        }
    }
}
