package common

import app.epg2.EpgJumpEntry

/** The jump buttons of the guide's filter row, in the order they are shown. */
typealias ActionTarget = List<EpgJumpEntry>
