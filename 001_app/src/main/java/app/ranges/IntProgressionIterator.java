/*
 * Walks an int progression from first to last by step, returning last as its final value. last
 * must be reachable from first in whole steps, because iteration stops only when a value equals
 * end exactly.
 */
package app.ranges;

import Ma.U_2;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends U_2 {
    private final int step;
    private final int end;
    private boolean hasMore;
    private int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        if (step > 0) {
            if (first > last) {
                hasElements = false;
            }
        } else if (first < last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // A step that points away from last leaves the iterator empty, with nextValue parked at
        // last.
        if (!hasElements) {
            first = last;
        }
        this.nextValue = first;
    }

    public boolean hasNext() {
        return this.hasMore;
    }

    public int nextInt() {
        int value = this.nextValue;
        // Reaching end returns it once and clears hasMore, and a further call throws. For example,
        // (5, 1, -2) yields 5, 3, 1.
        if (value == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }
}
