/*
 * Iterates over a one-element list: end is fixed at 1, so only index 0 can step forward and only
 * index 1 can step back, and both directions return the same element.
 */
package app.collections;

public final class SingleElementIterator extends BoundedListIterator {
    private final Object element;

    public SingleElementIterator(Object element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override  // java.util.ListIterator
    public Object next() {
        this.ensureHasNext();
        this.setCursor((this.getCursor() + 1));
        return this.element;
    }

    @Override  // java.util.ListIterator
    public Object previous() {
        this.ensureHasPrevious();
        this.setCursor((this.getCursor() - 1));
        return this.element;
    }
}
