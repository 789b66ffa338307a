/*
 * Marks resizers for content; adds no members beyond those of Resizer.
 */
package app.metrics;

public interface ContentResizer extends Resizer {}
