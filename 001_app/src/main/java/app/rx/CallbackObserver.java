package app.rx;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import na.k_2;

/**
 * A subscriber that forwards its signals to the given callbacks and is disposed
 * by cancelling its upstream subscription.
 */
public final class CallbackObserver
    extends AtomicReference
    implements k_2, sc.c_2, oa.d_2 {

    final qa.e_2 onNextCallback;

    final qa.e_2 onErrorCallback;

    final qa.a_2 onCompleteCallback;

    final qa.e_2 onSubscribeCallback;

    /**
     * Constructs an instance with the given set of callbacks.
     * @param onNext the callback for the onNext events
     * @param onError the callback for the onError event
     * @param onComplete the callback for the onComplete event
     * @param onSubscribe the callback for the onSubscribe event
     */
    public CallbackObserver(qa.e_2 onNext, qa.e_2 onError, qa.a_2 onComplete,
                     qa.e_2 onSubscribe) {
        this.onNextCallback = onNext;
        this.onErrorCallback = onError;
        this.onCompleteCallback = onComplete;
        this.onSubscribeCallback = onSubscribe;
    }

    @Override
    public void a() {
        // Da.c_2.CANCELLED in this reference marks termination; isDisposed reports the same state.
        if (get() != Da.c_2.CANCELLED) {
            // Marked before the callback runs, so a re-entrant signal finds this terminated and is
            // ignored.
            lazySet(Da.c_2.CANCELLED);
            try {
                onCompleteCallback.run();
            } catch (Throwable ex) {
                pa.a_2.b(ex);
                // Completion has already happened, so a callback failure can only go to Ha.a_2.s.
                Ha.a_2.s(ex);
            }
        }
    }

    @Override
    public void c(sc.c_2 s) {
        if (Da.c_2.f(this, s)) {
            try {
                onSubscribeCallback.accept(this);
            } catch (Throwable ex) {
                pa.a_2.b(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void d(Object t) {
        if (!isDisposed()) {
            try {
                onNextCallback.accept(t);
            } catch (Throwable ex) {
                pa.a_2.b(ex);
                ((sc.c_2) get()).cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != Da.c_2.CANCELLED) {
            lazySet(Da.c_2.CANCELLED);
            try {
                onErrorCallback.accept(t);
            } catch (Throwable ex) {
                pa.a_2.b(ex);
                // Keeps both the original error and the callback failure.
                Ha.a_2.s(new CompositeException(t, ex));
            }
        } else {
            // A second error after termination never reaches onErrorCallback.
            Ha.a_2.s(t);
        }
    }

    @Override
    public void g(long n) {
        ((sc.c_2) get()).g(n);
    }

    @Override
    public void cancel() {
        Da.c_2.a(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == Da.c_2.CANCELLED;
    }
}
