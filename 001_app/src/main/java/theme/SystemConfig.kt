/*
 * Carries a single device flag, isTV, which defaults to false.
 */
package theme

data class SystemConfig(
    val isTV: Boolean = false,
)
