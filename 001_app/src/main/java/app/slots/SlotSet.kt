package app.slots

/**
 * Ten integer slots; a bitmask records which of them have been set.
 */
class SlotSet {

    private val slots = IntArray(10)
    private var mask: Int = 0

    /**
     * Bit i of mask marks slot i as set; unset slots return a fixed fallback instead of the zero
     * stored in the array.
     */
    fun getSlot1(): Int = if ((mask and 2) != 0) slots[1] else -1
    fun getSlot4(): Int = if ((mask and 16) != 0) slots[4] else Int.MAX_VALUE
    fun getSlot5OrDefault(default: Int): Int = if ((mask and 32) != 0) slots[5] else default
    fun getSlot7(): Int = if ((mask and 128) != 0) slots[7] else 65535

    fun hasSlot(slot: Int): Boolean = (mask and (1 shl slot)) != 0

    /** Copies every slot that is set in [other] into this set. */
    fun merge(other: SlotSet) {
        for (i in 0 until 10) {
            if (other.hasSlot(i)) {
                setSlot(i, other.getValueAt(i))
            }
        }
    }

    /**
     * Out-of-range slots are ignored without error; returns this so calls can be chained.
     */
    fun setSlot(slot: Int, value: Int): SlotSet {
        if (slot >= 0 && slot < slots.size) {
            mask = mask or (1 shl slot)
            slots[slot] = value
        }
        return this
    }

    fun getValueAt(slot: Int): Int = slots[slot]

    fun size(): Int = mask.countOneBits()

    companion object

}
