package app.rx.disposable;

import rxdisposables.EmptyDisposable;

import rxhelpers.Functions;

import rxfunctions.Action;

import j$.util.Objects;

public abstract class Disposables {

    /**
     * Returns a new, not yet disposed disposable that wraps {@link Functions#EMPTY_RUNNABLE}.
     *
     * @return a new {@link Disposable} wrapping the empty runnable
     */
    public static Disposable empty() {
        // Allocates a new instance on every call, unlike disposed().
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    /**
     * Returns the shared, already disposed {@link EmptyDisposable} instance.
     *
     * @return the disposed disposable
     */
    public static Disposable disposed() {
        // Returns the same shared instance on every call.
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Construct a disposable that invokes an action when disposed.
     *
     * @return a {@link Disposable} instance that will run the given action upon disposal
     */
    public static Disposable fromAction(Action action) {
        // A null action fails here, at construction, rather than later when disposed.
        Objects.requireNonNull(action, "action is null");
        return new ActionDisposable(action);
    }

    /**
     * Construct a disposable for a {@link Runnable} instance.
     *
     * @param run the {@link Runnable} instance to wrap in a {@link Disposable}
     * @return a {@link Disposable} instance that will run the given {@link Runnable} when disposed
     */
    public static Disposable fromRunnable(Runnable run) {
        Objects.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
