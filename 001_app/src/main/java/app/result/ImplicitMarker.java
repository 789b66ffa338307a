/*
 * Annotation type with no members, used only as a marker.
 */
package app.result;

public @interface ImplicitMarker {
}
