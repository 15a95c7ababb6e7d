package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 三方帐户类型<br>
 * The name is the thirdAccountType path segment of thirdLogin and bindThirdAccount.
 */
public enum CmasThirdAccountType {

	/**
	 * 微信
	 */
	@AutoJavadoc(name = "微信", desc = "")
	TENCENT_WEIXIN,

}
