package app.navigation2

/** Info page target (NavActions opens the data protection page). */
data object AboutDestinations : Destination
