package teasers

/** The parts of the premium teaser that are measured one after the other. */
enum class BasicButton { TEASER_ROW, IMAGE, TEXT_SHAPE }
