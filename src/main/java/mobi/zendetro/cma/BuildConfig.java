package mobi.zendetro.cma;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wenzhenbao.hyt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_release_Sample_Clinic";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.0.1";
}
