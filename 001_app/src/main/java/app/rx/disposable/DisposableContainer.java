/*
 * Adds and removes Disposable entries; delete also disposes what it removes.
 */
package app.rx.disposable;

public interface DisposableContainer {

    boolean delete(Disposable disposable);

    boolean add(Disposable disposable);

    boolean remove(Disposable d);
}
