/*
 * Counts how many length and label checks a candidate block fails.
 */
package app.lint

import ui.model.Block

fun Block.Candidate.countViolations(): Int {
    val title = title.long
    // A combined name length over 40 also passes the 20 check, so 45 adds two.
    return listOf(
        title.length > 20,
        contentLabels.isNotEmpty(),
        programName.length + (channelName?.length ?: 0) > 20,
        programName.length + (channelName?.length ?: 0) > 40,
    ).count { it }
}
