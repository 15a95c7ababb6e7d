/*
 * Declares the account endpoints as a Spring MVC interface under /rest/AccountService/. Each
 * endpoint answers with a CmasControlResult serialized as JSON. Registration, password reset and
 * mobile change take an already validated session as a path segment, and binding takes a
 * verification session and code. The other calls identify the user outside their parameters.
 * AutoJavadoc and AutoJavadocException attach a name, a description and, for failures, a numeric
 * code to each call and parameter.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserAccount;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGoAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.QiniuTokenResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "帐户服务")
@AuthenticationAccess
@RequestMapping("/rest/AccountService/")
public interface CmasAccountService {

	/**
	 * repeatPassword is optional here, although a mismatch has its own code. doLogin defaults to
	 * false. Per the descriptions, only doLogin true fills the returned session and requires the
	 * three terminal parameters.
	 */
	@AutoJavadoc(name = "注册用户", desc = "")
	@AutoJavadocException({ //
			// Within one method the listed codes share their leading digits, and no two methods'
			// blocks overlap.
			@AutoJavadoc(len = 2001001, desc = "注册会话未找到", name = ""), //
			@AutoJavadoc(len = 2001002, desc = "注册会话已过期，请重新发送验证码校验", name = ""), //
			@AutoJavadoc(len = 2001003, desc = "手机号已注册", name = ""), //
			@AutoJavadoc(len = 2001011, desc = "密码不一致，请重新输入", name = "") })
	@RequestMapping(value = "register/{validatedSession}", method = RequestMethod.POST, produces = "application/json")
	@TerminalAccess
	@ResponseBody
	public CmasControlResult<CmasRegisterAccountResult> registerAccount(//
			@AutoJavadoc(name = "已经验证过的会话", desc = "有效期30分钟，需要在30分钟内完成注册") @PathVariable("validatedSession") String validatedSession,//
			@AutoJavadoc(name = "真实姓名", desc = "") @RequestParam("realName") String realName,//
			@AutoJavadoc(name = "密码", desc = "") @RequestParam("password") String password,//
			@AutoJavadoc(name = "确认密码", desc = "") @RequestParam(value = "repeatPassword", required = false) String repeatPassword,//
			@AutoJavadoc(name = "是否执行登录", desc = "如果执行登录，则返回值中的session有值") @RequestParam(value = "doLogin", required = false, defaultValue = "false") Boolean doLogin,
			@AutoJavadoc(desc = "doLogin=true时必填", name = "操作系统版本") @RequestParam(value = "terminalOsVersion", required = false) String terminalOsVersion,
			@AutoJavadoc(desc = "doLogin=true时必填", name = "手机型号") @RequestParam(value = "terminalModel", required = false) String terminalModel,
			@AutoJavadoc(desc = "doLogin=true时必填", name = "应用版本") @RequestParam(value = "appVersion", required = false) String appVersion//
	) throws Exception;

	/**
	 * The identifying values travel in the path. Spring's string-to-enum conversion binds
	 * thirdAccountType from its segment by constant name, and the account details arrive as a JSON
	 * request body.
	 */
	@AutoJavadoc(name = "绑定三方用户", desc = "")
	@AutoJavadocException({ //
			@AutoJavadoc(len = 2008001, desc = "绑定会话未找到", name = ""), //
			@AutoJavadoc(len = 2008002, desc = "绑定会话已过期，请重新发送验证码校验", name = "") })
	@RequestMapping(value = "bind/{thirdAccountType}/{openId}/{verifySession}/{verifyCode}", method = RequestMethod.POST, produces = "application/json")
	@TerminalAccess
	@ResponseBody
	public CmasControlResult<CmasRegisterAccountResult> bindThirdAccount(//
			@AutoJavadoc(name = "三方帐户类型", desc = "") @PathVariable("thirdAccountType") CmasThirdAccountType thirdAccountType,//
			@AutoJavadoc(name = "OPEN_ID", desc = "普通用户的标识，对当前开发者帐号唯一") @PathVariable("openId") String openId,//
			@AutoJavadoc(name = "验证会话", desc = "") @PathVariable("verifySession") String verifySession,//
			@AutoJavadoc(name = "验证码", desc = "") @PathVariable("verifyCode") String verifyCode,//
			@AutoJavadoc(name = "三方帐户信息", desc = "") @RequestBody  ThirdAccountInfo thirdAccountInfo//
	) throws Exception;

	/**
	 * Unlike registerAccount, repeatPassword is required here. On parameters, len holds a
	 * per-parameter number, 40 for the session and 20 for each password. In exception lists, the
	 * same attribute holds a failure code.
	 */
	@AutoJavadoc(name = "重置用户密码", desc = "")
	@AutoJavadocException({ //
			@AutoJavadoc(len = 2005001, desc = "已验证会话未找到", name = ""), //
			@AutoJavadoc(len = 2005002, desc = "注册会话已过期，请重新发送验证码校验", name = ""), //
			@AutoJavadoc(len = 2005003, desc = "新密码和确认密码不一致", name = ""), //
			@AutoJavadoc(len = 2005004, desc = "未找到用户", name = "") })
	@RequestMapping(value = "password/{validatedSession}", method = RequestMethod.POST, produces = "application/json")
	@TerminalAccess
	@ResponseBody
	public CmasControlResult<?> resetPassword(//
			@AutoJavadoc(name = "已经验证过的会话", desc = "有效期30分钟，需要在30分钟内完成注册", len = 40) @PathVariable("validatedSession") String validatedSession,//
			@AutoJavadoc(name = "新密码", desc = "", len = 20) @RequestParam("newPassword") String newPassword,//
			@AutoJavadoc(name = "确认密码", desc = "", len = 20) @RequestParam("repeatPassword") String repeatPassword//
	) throws Exception;

	/**
	 * Unlike the three validated-session calls above, this one carries no TerminalAccess. Its
	 * version attribute is 1.1, the same as modifyRealName's.
	 */
	@AutoJavadoc(name = "修改手机号码", desc = "", version = "1.1")
	@AutoJavadocException({ //
			@AutoJavadoc(len = 2007001, desc = "修改会话未找到", name = ""), //
			@AutoJavadoc(len = 2007002, desc = "修改会话已过期，请重新发送验证码校验", name = ""), //
			@AutoJavadoc(len = 2007003, desc = "未找到用户", name = "") })
	@RequestMapping(value = "mobile/{validatedSession}", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<?> modifyMobile(//
			@AutoJavadoc(name = "已经验证过的会话", desc = "有效期30分钟，需要在30分钟内完成注册", len = 40) @PathVariable("validatedSession") String validatedSession,//
			@AutoJavadoc(name = "手机号码", desc = "", len = 20) @RequestParam("mobile") String mobile//
	) throws Exception;

	/**
	 * No user identifier is passed, so the account comes from outside the parameters, as with the
	 * calls below.
	 */
	@AutoJavadoc(name = "修改真实姓名", desc = "", version = "1.1")
	@AutoJavadocException({ @AutoJavadoc(len = 2006001, desc = "未找到用户", name = "") })
	@RequestMapping(value = "realName", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<?> modifyRealName(//
			@AutoJavadoc(name = "真实姓名", desc = "", len = 20) @RequestParam("realName") String realName//
	) throws Exception;

	/**
	 * Unlike resetPassword, this takes no session and instead checks the old password, with its
	 * own failure code for a wrong one.
	 */
	@AutoJavadoc(name = "更新用户密码", desc = "")
	@AutoJavadocException({ //
			@AutoJavadoc(len = 2004001, desc = "未找到用户", name = ""), //
			@AutoJavadoc(len = 2004002, desc = "旧密码错误", name = ""), //
			@AutoJavadoc(len = 2004003, desc = "新密码和确认密码不一致", name = "") })
	@RequestMapping(value = "password", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<?> modifyPassword(//
			@AutoJavadoc(name = "旧密码", desc = "", len = 20) @RequestParam("oldPassword") String oldPassword,//
			@AutoJavadoc(name = "新密码", desc = "", len = 20) @RequestParam("newPassword") String newPassword,//
			@AutoJavadoc(name = "确认密码", desc = "", len = 20) @RequestParam("repeatPassword") String repeatPassword//
	) throws Exception;
	
	/**
	 * A GET with no parameters, whose only listed failure is a missing user.
	 */
	@AutoJavadoc( name = "获取用户信息", desc = "")
	@AutoJavadocException({ //
			@AutoJavadoc(len = 2002001, desc = "未找到用户", name = "")
			})
	@RequestMapping(value = "account", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasUserAccount> getAccount() throws Exception;
	
	/**
	 * Unlike getAccount, this is a POST and lists no failure codes. The method-level
	 * AuthenticationAccess repeats the interface-level one.
	 */
	@AutoJavadoc( name = "获取个人信息", desc = "")
	@AuthenticationAccess
	@RequestMapping(value = "goAccount", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasGoAccountResult> goAccount() throws Exception;
	
	/**
	 * Only realName is required. gender binds by enum constant name, and doctorBirthday is a plain
	 * string whose format is not fixed here.
	 */
	@AutoJavadoc( name = "修改个人信息", desc = "")
	@AuthenticationAccess
	@RequestMapping(value = "modifyAccount", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<?> modifyAccount(//
			@AutoJavadoc(name = "真实姓名", desc = "") @RequestParam("realName") String realName,//
			@AutoJavadoc(name = "性别", desc = "") @RequestParam(value="gender", required = false) CmasGender gender,//
			@AutoJavadoc(name = "生日", desc = "") @RequestParam(value="doctorBirthday", required = false) String doctorBirthday//
	) throws Exception;
	
	/**
	 * A GET whose last path segment is the file extension, .jpg or .png per its description. It
	 * returns a QiniuTokenResult inside the usual result wrapper.
	 */
	@AutoJavadoc( name = "用户上传头像获取qiniu的token和key", desc = "")
	@AuthenticationAccess
	@RequestMapping(value = "qiniuToken/{extensionName}", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public CmasControlResult<QiniuTokenResult> qiniuToken(@AutoJavadoc(name = "扩展名", desc = ".jpg/.png") @PathVariable("extensionName") String extensionName) throws Exception;
}
