/*
 * Holds one mutable public static int, lm_debug, whose literal value is fixed in this class.
 */
package res;

public abstract class AnimatorRes {
   public static int lm_debug = 2131820544;
}
