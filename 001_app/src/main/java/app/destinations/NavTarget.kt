package app.destinations

/** A place the app can navigate to: what the deep-link resolver and the destination factories hand to the navigator. */
interface NavTarget
