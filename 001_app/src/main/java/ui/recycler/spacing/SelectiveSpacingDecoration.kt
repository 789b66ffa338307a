package ui.recycler.spacing

/** The same offsets around every item that the item selector selects: [SpacingDecoration] without start and end. */
typealias SelectiveSpacingDecoration = SpacingDecoration
