/*
 * Contract for a resource that can be released and queried afterwards.
 */
package app.rx.disposable;

public interface Disposable {

    void dispose();

    boolean isDisposed();

}
