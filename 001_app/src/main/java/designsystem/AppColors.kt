package designsystem

/** The theme's colour set under the name the components read it by. */
typealias AppColors = AppColorScheme
