package app.rx;

import Ga.d_2;

import na.k_2;

/**
 * A Subscriber/Subscription base that expects and implements a queue subscription for fusion.
 */
public abstract class BasicFuseableObserver implements k_2, d_2 {

    /** The downstream subscriber. */
    protected final sc.b_2 downstream;

    /** The upstream subscription. */
    protected sc.c_2 upstream;

    /** The upstream as a queue subscription, if it is one. */
    protected d_2 queueDisposable;

    /** Flag indicating no further onXXX method should be called. */
    protected boolean done;

    /** The current fusion mode. */
    protected int sourceMode;

    /**
     * Construct a BasicFuseableObserver by wrapping the given subscriber.
     *
     * @param downstream the subscriber to wrap
     */
    public BasicFuseableObserver(sc.b_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void c(sc.c_2 d) {
        // A subscription rejected by Da.c_2.i leaves upstream and queueDisposable unchanged.
        if (Da.c_2.i(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof d_2) {
                this.queueDisposable = (d_2) d;
            }

            // Placed after the fields are set, so the downstream may request or cancel from within
            // its c call.
            if (shouldSubscribeDownstream()) {
                downstream.c(this);
                afterSubscribe();
            }
        }
    }

    /**
     * Indicates whether the onSubscribe should call downstream's.
     *
     * @return true by default
     */
    protected boolean shouldSubscribeDownstream() {
        return true;
    }

    /**
     * Called after the upstream sent its Subscription and the other
     * fields have been set up.
     */
    protected void afterSubscribe() {
        // default is no-op
    }

    @Override
    public void a() {
        // done makes a() and onError mutually exclusive: only the first terminal call reaches the
        // downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.a();
    }

    @Override
    public void onError(Throwable t) {
        // Late errors cannot go downstream after termination, so they are handed to Ha.a_2.s.
        if (done) {
            Ha.a_2.s(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void g(long n) {
        upstream.g(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public boolean isEmpty() {
        // Only usable when the upstream was a d_2; otherwise queueDisposable is null.
        return queueDisposable.isEmpty();
    }

    @Override
    public void clear() {
        queueDisposable.clear();
    }

    /**
     * Call to fail the upstream, cancelling it and signalling the throwable, exception
     * or error.
     * @param throwable the throwable, exception or error to signal after cancelling the upstream
     */
    protected final void fail(Throwable throwable) {
        pa.a_2.b(throwable);
        // Cancelling first stops the upstream before onError marks this done and notifies the
        // downstream.
        upstream.cancel();
        onError(throwable);
    }

    /**
     * Requests fusion from the upstream queue unless bit 4 is set in mode;
     * a non-zero result is remembered as the source mode.
     *
     * @param mode the requested mode
     * @return the mode established by the upstream, or 0 if the upstream
     * is not a queue subscription or bit 4 is set
     */
    protected final int requestFusion(int mode) {
        d_2 qd = this.queueDisposable;
        // Example: mode 2 is forwarded; mode 6 includes bit 4 and yields 0, with sourceMode left
        // unchanged.
        if (qd != null && (mode & 4) == 0) {
            int m = qd.e(mode);
            if (m != 0) {
                this.sourceMode = m;
            }
            return m;
        }
        return 0;
    }
}
