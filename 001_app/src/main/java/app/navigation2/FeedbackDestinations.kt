package app.navigation2

/** Info page target (NavActions opens the terms of use page). */
data object FeedbackDestinations : Destination
