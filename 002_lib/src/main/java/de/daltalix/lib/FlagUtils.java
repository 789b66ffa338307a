/*
 * Bit-mask tests: hasFlags is true when all bits of value are set in flags (5 in 7 is true, 8 in 7
 * is false), and containsFlag asks this of each array element.
 */
package de.daltalix.lib;

/**
 * Provides static utility methods for flag-related operations.
 */
class FlagUtils {

    public static boolean hasFlags(int value, int flags) {
        return ((flags & value) == value);
    }

    public static boolean containsFlag(int[] values, int flags) {
        for (int i = 0; i < values.length; i++) {
            if (hasFlags(values[i], flags))
                return true;
        }
        return false;
    }

}
