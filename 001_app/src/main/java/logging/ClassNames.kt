/*
 * Strips the package and any nested-class suffix, so a.b.Outer$Inner becomes Outer.
 */
package logging

object ClassNames {

    fun simpleName(longClassName: String): String = longClassName
        .split(".")
        .last()
        .split("$")
        .first()
}
