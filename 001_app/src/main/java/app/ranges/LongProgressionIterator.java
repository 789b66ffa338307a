/*
 * Long counterpart of IntProgressionIterator: it steps from first toward last and yields last as
 * the final element. last must lie a whole number of steps from first, since only an exact match
 * with end stops it.
 */
package app.ranges;

import Ma.V_2;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends V_2 {
    private final long step;
    private final long end;
    private boolean hasMore;
    private long nextValue;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // A positive step needs first <= last, and a zero or negative step needs first >= last.
        // Otherwise the iterator starts empty and any nextLong call throws.
        if (step > 0L) {
            if (first > last) {
                hasElements = false;
            }
        } else if (first < last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        if (!hasElements) {
            first = last;
        }
        this.nextValue = first;
    }

    public boolean hasNext() {
        return this.hasMore;
    }

    public long nextLong() {
        long value = this.nextValue;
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
