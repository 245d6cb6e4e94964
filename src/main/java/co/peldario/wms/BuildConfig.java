package co.peldario.wms;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.peldario.wms";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 448;
  public static final String VERSION_NAME = "3.1.26";
  public static final boolean SHOW_INTERCOM = true;
  public static final boolean TEST_INTERCOM = false;
}
