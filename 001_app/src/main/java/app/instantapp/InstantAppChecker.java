package app.instantapp;

import app.platform.BuildVersions;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Utility class to check whether the application runs as an instant app.
 */
public abstract class InstantAppChecker {

  private static Context appContext;
  private static Boolean cachedIsInstantApp;

  /**
   * Checks if the application is running as an instant app.
   *
   * <p>The result is cached for the application context it was computed for.
   */
  public static synchronized boolean isInstantApp(Context context) {
    Context applicationContext = context.getApplicationContext();
    if (appContext != null && cachedIsInstantApp != null && appContext == applicationContext) {
      return cachedIsInstantApp;
    }

    cachedIsInstantApp = null;
    if (BuildVersions.isAtLeastO()) {
      PackageManager packageManager = applicationContext.getPackageManager();
      cachedIsInstantApp = packageManager.isInstantApp();
    } else {
      // Older platforms: the instant apps runtime class is only present inside an instant app
      try {
        context
                .getClassLoader()
                .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedIsInstantApp = true;
      } catch (ClassNotFoundException e) {
        cachedIsInstantApp = false;
      }
    }
    appContext = applicationContext;

    return cachedIsInstantApp;
  }

}
