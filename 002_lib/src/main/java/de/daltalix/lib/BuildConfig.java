package de.daltalix.lib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.daltalix.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 481;
  public static final String VERSION_NAME = "2.1.0";
  public static final Boolean DEBUG_CONFIG_ENABLED = false;
  public static final String DEBUG_CONFIG_EXPIRY_RESPONSE_CODE = "C1";
  public static final Boolean DEBUG_LOG_ENABLED = false;
  public static final Boolean DRY_RUN = false;
  public static final String OEWA_CONFIG_FILE_URL = "https://at-cfg.metrics.example/appcfg.php";
  public static final String SZM_CONFIG_FILE_URL = "https://cfg.metrics.example/appcfg.php";
  public static final Boolean USE_DEBUG_CONFIG_EXPIRY_RESPONSE_CODE = false;
}
