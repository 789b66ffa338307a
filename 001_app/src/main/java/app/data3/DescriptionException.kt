/*
 * A Throwable that keeps its message as a readable description property.
 */
package app.data3

class DescriptionException(val description: String) : Throwable(description) {
    companion object
}
