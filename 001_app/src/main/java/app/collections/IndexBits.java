/*
 * Bit helpers: shiftAndMask(100, 5) keeps five bits, giving 3, and tailOffset rounds size minus
 * one down to a multiple of 32, so 33 gives 32.
 */
package app.collections;

public abstract class IndexBits {
    public static final int shiftAndMask(int index, int shift) {
        return index >> shift & 31;
    }

    public static final rb.e_2 getSharedInstance() {
        return sb.j_2.b.a();
    }

    public static final int tailOffset(int size) {
        return (size - 1) & -32;
    }
}
