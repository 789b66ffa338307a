/*
 * Exposes one static int, copied from AppColors.primary when the class initializes.
 */
package app.login2;

import res.AppColors;

public abstract class FragmentConstants {
  private static final int layoutResId = AppColors.primary;

  public static final int getLayoutResId() {
    return FragmentConstants.layoutResId;
  }
}
