/*
 * Holds one mutable public static int, theme, whose literal value is set in this class.
 */
package res;

public abstract class GraphRoute {
   public static int theme = 2130772037;
}
