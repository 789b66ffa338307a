/*
 * A float interval whose bounds are both inclusive, exposed through the generic ClosedRange
 * interface by unboxing Comparable arguments as Number.
 */
package app.ranges;

final class ClosedFloatRange implements ClosedRange {
    private final float start;
    private final float endInclusive;

    public ClosedFloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean lessThanOrEqual(Comparable comparable, Comparable comparable2) {
        // Arguments that are not Number instances cause a ClassCastException.
        return this.lessOrEqual(((Number) comparable).floatValue(), ((Number) comparable2).floatValue());
    }

    /**
     * Both ends are included: for 1..3, both 1 and 3 are inside but 3.01 is not.
     */
    public boolean containsValue(float value) {
        return value >= this.start && value <= this.endInclusive;
    }

    @Override
    public Float getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override
    public boolean contains(Comparable comparable) {
        return this.containsValue(((Number) comparable).floatValue());
    }

    @Override
    public Float getStart() {
        return Float.valueOf(this.start);
    }

    public boolean lessOrEqual(float a, float b) {
        return a <= b;
    }

    @Override
    public boolean isEmpty() {
        float start = this.start;
        float end = this.endInclusive;
        // Written as !(start <= end) so that a NaN bound also counts as empty; for example, 2..1
        // and NaN..5 are both empty.
        return !(start <= end);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ClosedFloatRange) {
            // Any two empty ranges are equal whatever their bounds; otherwise both bounds must
            // match.
            if (!this.isEmpty() || !((ClosedFloatRange) object).isEmpty()) {
                if (this.start != ((ClosedFloatRange) object).start
                        || this.endInclusive != ((ClosedFloatRange) object).endInclusive) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash;
        if (this.isEmpty()) {
            // All empty ranges share hash -1, in line with equals treating them as equal.
            hash = -1;
        } else {
            hash = Float.floatToIntBits(this.start) * 31 + Float.floatToIntBits(this.endInclusive);
        }
        return hash;
    }

    @Override
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
