/*
 * Callbacks for a subscription, each item, completion and errors.
 */
package app.streams;

public interface Subscriber {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(Object item);

    void onSubscribe(Subscription subscription);
}
