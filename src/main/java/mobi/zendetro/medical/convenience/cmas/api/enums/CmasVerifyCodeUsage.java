package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasVerifyCodeUsage {
	@AutoJavadoc(name = "注册", desc = "CmasAccountService.registerAccount")
	REGISTER,
	@AutoJavadoc(name = "重置密码", desc = "CmasAccountService.resetPassword")
	RESET_PASSWORD,
	@AutoJavadoc(name = "修改手机号码", desc = "CmasAccountService.modifyMobile")
	MODIFY_MOBILE,
	@AutoJavadoc(name = "绑定三方帐户", desc = "CmasAccountService.bindThirdAccount")
	BIND_THIRD_ACCOUNT;
}
