/*
 * Collects disposables in a lazily created DisposableList guarded by this object's monitor. A
 * volatile disposed flag is read before locking, so calls on a disposed container return without
 * synchronizing. add stores a disposable, or disposes it at once if the container is already
 * disposed. clear and dispose both detach the list under the lock and dispose its members outside
 * it, but only dispose sets the flag, so a cleared container still accepts new entries.
 */
package app.rx.disposable;

import rxutil.DisposableList;
import rxutil.Exceptions;

import io.reactivex.rxjava3.exceptions.CompositeException;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.List;

import rxplugins.Plugins;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Stays null until the first add and is reset to null by clear and dispose.
     */
    DisposableList disposables;

    volatile boolean disposed;

    /**
     * Constructs an empty CompositeDisposable.
     */
    public CompositeDisposable() {
    }

    /**
     * Returns true if this container has been disposed.
     *
     * @return {@code true} if this container has been disposed
     */
    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Disposes only when remove found the entry, so an absent item is left untouched and false
        // is returned.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");

        if (!disposed) {
            synchronized (this) {
                // Rechecked under the lock because dispose may have set the flag between the
                // unlocked read and acquiring the monitor.
                if (!disposed) {
                    DisposableList set = disposables;
                    if (set == null) {
                        set = new DisposableList();
                        disposables = set;
                    }

                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the caller's disposable does not
        // outlive it.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableList set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Dispose the contents of the DisposableList and clear it.
     */
    public void clear() {
        if (disposed) {
            return;
        }

        DisposableList set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = disposables;
            disposables = null;
        }

        // Runs after leaving the synchronized block, so member dispose calls do not hold this
        // container's monitor.
        disposeAll(set);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        DisposableList set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    void disposeAll(DisposableList list) {
        if (list == null) {
            return;
        }

        List<Throwable> exceptions = null;

        // Iterates over an array snapshot and skips entries that are not Disposable. Every member
        // is disposed even if earlier ones throw; then a single failure is rethrown via
        // Exceptions.wrap, and two or more as one CompositeException.
        Object[] array = list.toArray();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    if (exceptions == null) {
                        exceptions = new ArrayList<>();
                    }
                    exceptions.add(ex);
                }
            }
        }

        if (exceptions != null) {
            if (exceptions.size() == 1) {
                throw Exceptions.wrap(exceptions.get(0));
            }
            throw new CompositeException(exceptions);
        }
    }

}
