/*
 * A separate static tag field holding the same literal as MainUiTag.tag.
 */
package app.main;

public abstract class MainUiTagAlias {
    public static String tag = "h8.n";
}
