/*
 * Static helper that builds a kotlin Pair from two objects.
 */
package app.result;

import kotlin.Pair;

public abstract class Pairs {
    public static final Pair pairOf(Object first, Object second) {
        return new Pair(first, second);
    }
}
