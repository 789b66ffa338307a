/*
 * Runs the callback on the editable target, then returns SeriesRoute.instance.b for the position.
 */
package app.input.format

class OperationStep(
    private val operation: (Any?) -> Unit
) : ExoWrapper {

    override fun a(
        editable: Any?,
        input: CharSequence,
        position: Int
    ): Any? {
        operation(editable)
        return SeriesRoute.instance.b(position)
    }
}
