/*
 * Reports whether a model string contains "aftlb" or "aftlf" anywhere, matching case-sensitively.
 */
package app.model

object ModelMatcher {
    fun isAftModel(model: String): Boolean {
        return listOf("aftlb", "aftlf").any { model.contains(it) }
    }
}
