package video.chat.girls.boys.friends;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "video.chat.girls.boys.friends";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "5";

  public static final String BANNER = "111111";
  public static final String INTERSTITIAL = "0000000";
  public static final String NATIVE = "222222";

}
