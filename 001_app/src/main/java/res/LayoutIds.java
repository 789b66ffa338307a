/*
 * Holds thirteen tooltip_layout identifiers as non-final public static int literals. The suffix
 * does not track the value: tooltip_layout0 is 2131558430, but tooltip_layout1 jumps to
 * 2131558435.
 */
package res;

public abstract class LayoutIds {
   public static int tooltip_layout = 2131558429;
   public static int tooltip_layout0 = 2131558430;
   public static int tooltip_layout1 = 2131558435;
   public static int tooltip_layout2 = 2131558480;
   public static int tooltip_layout3 = 2131558516;
   public static int tooltip_layout4 = 2131558621;
   public static int tooltip_layout5 = 2131558687;
   public static int tooltip_layout6 = 2131558688;
   public static int tooltip_layout7 = 2131558690;
   public static int tooltip_layout8 = 2131558692;
   public static int tooltip_layout9 = 2131558693;
   public static int tooltip_layout10 = 2131558694;
   public static int tooltip_layout11 = 2131558696;
}
