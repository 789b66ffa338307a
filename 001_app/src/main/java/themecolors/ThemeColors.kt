package themecolors

/**
 * The colour themes a profile can choose. [Default] follows the system's light or dark setting;
 * the others keep their brightness.
 */
enum class ThemeColors(val key: String?, val dark: Boolean?) {
    Default(null, null),
    Light("light", false),
    Dark("dark", true),
    ;

    companion object {
        /** The theme stored under [key] in a profile; unknown or missing keys give [Default]. */
        fun from(key: String?): ThemeColors = entries.firstOrNull { it.key != null && it.key == key } ?: Default
    }
}
