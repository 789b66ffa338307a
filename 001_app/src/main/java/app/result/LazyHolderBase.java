/*
 * Abstract type with no members of its own that inherits from LazyFactory.
 */
package app.result;

public abstract class LazyHolderBase extends LazyFactory {
}
