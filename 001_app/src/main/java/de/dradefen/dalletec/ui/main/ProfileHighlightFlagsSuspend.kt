/*
 * Returns true only when the first flag is set and the second is not.
 */
package de.dradefen.dalletec.ui.main

internal class ProfileHighlightFlagsSuspend {
    suspend fun collectFlags(firstFlag: Boolean, secondFlag: Boolean): Boolean {
        return !secondFlag && firstFlag
    }
}
