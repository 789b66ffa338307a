package app.navigation2

/** Info page target (NavActions opens the imprint page). */
data object PrivacyDestinations : Destination
