/*
 * Keeps six flag_ identifiers as mutable int literals. Their suffixes match the six color_ fields
 * at the top of AppColors, but the values differ.
 */
package res;

public abstract class FlagResources {
   public static int flag_adapterClassName = 2131034114;
   public static int flag_application = 2131034115;
   public static int flag_customSurfaceMigration = 2131034120;
   public static int flag_downloadPriorities = 2131034121;
   public static int flag_downloadPrioritiesLive = 2131034122;
   public static int flag_savePlayerPositions = 2131034124;
}
