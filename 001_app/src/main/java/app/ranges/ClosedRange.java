/*
 * Range contract adding an order test, a membership test and an emptiness check.
 */
package app.ranges;

import app.ranges.f_2;

public interface ClosedRange extends f_2 {
    boolean lessThanOrEqual(Comparable a, Comparable b);

    boolean contains(Comparable value);

    @Override
    boolean isEmpty();
}
