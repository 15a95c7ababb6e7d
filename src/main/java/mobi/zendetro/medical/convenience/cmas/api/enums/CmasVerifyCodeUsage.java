package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 验证码用途<br>
 * What an SMS code is sent for; each desc names the account call that takes the validated session.
 */
public enum CmasVerifyCodeUsage {

	/**
	 * 注册
	 */
	@AutoJavadoc(name = "注册", desc = "CmasAccountService.registerAccount")
	REGISTER,

	/**
	 * 重置密码
	 */
	@AutoJavadoc(name = "重置密码", desc = "CmasAccountService.resetPassword")
	RESET_PASSWORD,

	/**
	 * 修改手机号码
	 */
	@AutoJavadoc(name = "修改手机号码", desc = "CmasAccountService.modifyMobile")
	MODIFY_MOBILE,

	/**
	 * 绑定三方帐户
	 */
	@AutoJavadoc(name = "绑定三方帐户", desc = "CmasAccountService.bindThirdAccount")
	BIND_THIRD_ACCOUNT,

}
