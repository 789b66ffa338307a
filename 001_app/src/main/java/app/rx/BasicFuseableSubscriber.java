package app.rx;

import Ga.a_2;
import Ga.d_2;

/**
 * A subscriber/subscription base class with additional fuseable qualities.
 */
public abstract class BasicFuseableSubscriber implements a_2, d_2 {
    protected final a_2 downstream;

    protected sc.c_2 upstream;

    /** The upstream as a queue subscription, if it is one. */
    protected d_2 queueSubscription;

    /** Is the upstream finished? */
    protected boolean done;

    /** How is the upstream fused. */
    protected int sourceMode;

    /**
     * Create a downstream-wrapping fuseable subscriber.
     * @param downstream the subscriber to forward events to.
     */
    public BasicFuseableSubscriber(a_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void c(sc.c_2 s) {
        // Fields change only when Da.c_2.i returns true; otherwise the state stays as it was.
        if (Da.c_2.i(upstream, s)) {
            this.upstream = s;
            if (s instanceof d_2) {
                this.queueSubscription = (d_2) s;
            }
            // Runs after upstream and queueSubscription are set, so requests the downstream makes
            // from its own c reach a non-null upstream.
            if (shouldSubscribeDownstream()) {
                downstream.c(this);
                afterSubscribe();
            }
        }
    }

    /**
     * Override this to change when the downstream is subscribed.
     * @return true if the downstream should be immediately subscribed.
     */
    protected boolean shouldSubscribeDownstream() {
        return true;
    }

    /**
     * Called after the downstream has been subscribed.
     */
    protected void afterSubscribe() {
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
    public void onError(Throwable t) {
        // Once done, further errors go to Ha.a_2.s, so the downstream gets at most one terminal
        // signal.
        if (done) {
            Ha.a_2.s(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void a() {
        if (done) {
            return;
        }
        done = true;
        downstream.a();
    }

    protected final void fail(Throwable t) {
        pa.a_2.b(t);
        upstream.cancel();
        onError(t);
    }

    @Override
    public boolean isEmpty() {
        // queueSubscription is null when the upstream was not a d_2, so this must not be called
        // then.
        return queueSubscription.isEmpty();
    }

    @Override
    public void clear() {
        queueSubscription.clear();
    }

    /**
     * Requests fusion from the upstream queue unless bit 4 is set in mode;
     * a non-zero result is remembered as the source mode.
     */
    protected final int requestFusion(int mode) {
        d_2 qs = this.queueSubscription;
        // Example: mode 3 reaches the upstream; mode 7 has bit 4 set and returns 0 without asking.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.e(mode);
            if (m != 0) {
                this.sourceMode = m;
            }
            return m;
        }
        return 0;
    }
}
