package app.navigation2

/** Info page target (NavActions opens the settings info page). */
data object SettingsDestinations : Destination
