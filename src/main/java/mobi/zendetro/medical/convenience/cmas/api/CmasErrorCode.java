package mobi.zendetro.medical.convenience.cmas.api;

/**
 * 错误码<br>
 */
public interface CmasErrorCode {

	/**
	 * 该用户没有账号
	 */
	public static final int ACCOUNT_NOT_FOUND = 2002001;
	/**
	 * 密码错误
	 */
	public static final int PASSWORD_ERROR = 3001002;
	/**
	 * 密码错误次数超过十次
	 */
	public static final int PASSWORD_ERROR_MORE_THEN_10 = 3001003;
	/**
	 * 该手机号未注册
	 */
	public static final int MOBILE_NOT_REGISTER = 3001001;
	/**
	 * 密码不一致
	 */
	public static final int PASSWORD_NOT_SAME = 2001011;
	/**
	 * 原密码不正确
	 */
	public static final int OLD_PASSWORD_ERROR = 2004002;
	/**
	 * 该验证 sessionId 未找到
	 */
	public static final int VALIDATED_SESSION_NOT_FOUND = 2005001;
	/**
	 * 该验证 sessionId 已过期
	 */
	public static final int VALIDATED_SESSION_EXPIRED = 2005002;
	/**
	 * 该手机号已经注册
	 */
	public static final int MOBILE_HAS_BEEN_USED = 2001003;


	/**
	 * 账户被锁定
	 */
	public static final int ACCOUNT_LOCKED = 3001103;


	/**
	 * 文章未找到
	 */
	public static final int ARTICLE_NOT_FOUND = 9002001;
}
