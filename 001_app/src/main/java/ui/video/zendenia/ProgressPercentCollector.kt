/*
 * Forwards each Int percent to a Float collector as a fraction, e.g. 45 emits 0.45.
 */
package ui.video.zendenia

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressPercentCollector(
    private val collector: FlowCollector<Float>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(value.toFloat() / 100)
    }
}
