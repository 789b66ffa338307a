/*
 * Wraps a value so that the first consume call returns it and every later call returns null, so an
 * event is acted on only once.
 */
package livedata

/**
 * A consumable event which can only be read once from an observer.
 */
open class ConsumableEvent(
    private val content: Any?
) {
    private var consumed = false

    fun consume(): Any? {
        if (consumed) {
            // Null content also yields null, so it cannot be told apart from an already consumed
            // event.
            return null
        } else {
            consumed = true
            return content
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConsumableEvent

        if (content != other.content) return false
        // Because the consumed flag is compared and hashed, the same event changes equality and
        // hash once it is consumed.
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + consumed.hashCode()
        return result
    }
}
