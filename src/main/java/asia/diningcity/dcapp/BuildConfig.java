package asia.diningcity.dcapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "asia.diningcity.dcapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2281001;
  public static final String VERSION_NAME = "2.28.1";
}
