package teasers

/** The parts of the wide stage teaser that are measured one after the other. */
enum class SubcomposeSlots { ACTIONS, META_DATA }
