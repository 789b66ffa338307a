/*
 * Holds one PianoTrackerAdapter and one NielsenVideoTracker, each null until its setter runs; a
 * setter replaces the previous tracker, and outside code can only read them.
 */
package app.tracking3

class TrackerHolder {
    var pianoTracker: PianoTrackerAdapter? = null
        private set
    var nielsenTracker: NielsenVideoTracker? = null
        private set

    fun setNielsenVideoTracker(nielsenVideoTracker: NielsenVideoTracker) {
        nielsenTracker = nielsenVideoTracker
    }

    fun setPianoVideoTracker(pianoVideoTracker: PianoTrackerAdapter) {
        pianoTracker = pianoVideoTracker
    }

    companion object
}
