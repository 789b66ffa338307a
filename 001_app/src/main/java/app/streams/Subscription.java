/*
 * Handle a subscriber uses to cancel or request a count of items.
 */
package app.streams;

public interface Subscription {
    void cancel();

    void request(long count);
}
