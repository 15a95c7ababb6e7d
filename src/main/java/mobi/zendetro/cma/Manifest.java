package mobi.zendetro.cma;

public final class Manifest {
  /**
   * The name begins with BuildConfig.APPLICATION_ID, so the two change together.
   */
  public static final class permission {
    /**
     * Permission required for JPush service.
     */
    public static final String JPUSH_MESSAGE="com.wenzhenbao.hyt.permission.JPUSH_MESSAGE";
  }
}
