/*
 * Abstract type with no members of its own.
 */
package app.result;

public abstract class LazyImpl extends GraphRoute {
}
