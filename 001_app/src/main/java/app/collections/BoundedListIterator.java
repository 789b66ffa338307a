/*
 * Read-only list iterator base that tracks a cursor against an end bound; subclasses supply next
 * and previous, calling ensureHasNext or ensureHasPrevious and then moving the cursor with
 * setCursor.
 */
package app.collections;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class BoundedListIterator implements ListIterator, cb.a_2 {
    /**
     * Index of the element next would return; previousIndex is one less, so it is -1 at the start.
     */
    private int cursor;
    /**
     * Exclusive upper bound: hasNext holds while the cursor is below it, while hasPrevious only
     * checks the cursor against 0.
     */
    private int end;

    public BoundedListIterator(int cursor, int end) {
        super();
        this.cursor = cursor;
        this.end = end;
    }

    public final void ensureHasNext() {
        if (this.hasNext()) {
            return;
        }
        // Stepping past either bound throws NoSuchElementException, as the ListIterator contract
        // requires.
        throw new NoSuchElementException();
    }

    @Override  // java.util.ListIterator
    public void add(Object element) {
        // add, remove and set all throw, so nothing can change the elements through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void ensureHasPrevious() {
        if (this.hasPrevious()) {
            return;
        }
        throw new NoSuchElementException();
    }

    public final int getCursor() {
        return this.cursor;
    }

    public final int getEnd() {
        return this.end;
    }

    public final void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    @Override  // java.util.ListIterator
    public boolean hasNext() {
        return cursor < end;
    }

    @Override  // java.util.ListIterator
    public boolean hasPrevious() {
        return cursor > 0;
    }

    @Override  // java.util.ListIterator
    public int nextIndex() {
        return cursor;
    }

    @Override  // java.util.ListIterator
    public int previousIndex() {
        return cursor - 1;
    }

    @Override  // java.util.ListIterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.ListIterator
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
