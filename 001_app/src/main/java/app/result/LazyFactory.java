/*
 * Static helper that wraps a value in an already initialized Lazy.
 */
package app.result;

abstract class LazyFactory extends LazyBase {
    public static Lazy lazyOf(Object value) {
        return new InitializedValue(value);
    }
}
