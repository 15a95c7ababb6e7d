package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 短信验证服务<br>
 * Sends an SMS code and checks it; the validated session is what the account calls then take.
 */
@AutoJavadoc(name = "短信验证服务", desc = "")
@TerminalAccess
@RequestMapping("/rest/VerifyService/")
public interface CmasVerifyService {

	/**
	 * 发送短信验证码<br>
	 *
	 * @param mobile
	 *            手机号码
	 * @param verifyCodeUsage
	 *            验证码用途
	 * @return 验证会话
	 */
	@AutoJavadoc(name = "发送短信验证码", desc = "")
	@AutoJavadocException({@AutoJavadoc(name = "", desc = "手机号已注册", len = 2001003), @AutoJavadoc(name = "", desc = "该手机号未注册", len = 3001001)})
	@RequestMapping(value = "sms/{verifyCodeUsage}", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasSendVerifyCodeResult> sendVerifySms(
		@AutoJavadoc(name = "手机号码", desc = "") @RequestParam("mobile") String mobile,
		@AutoJavadoc(name = "验证码用途", desc = "") @PathVariable("verifyCodeUsage") CmasVerifyCodeUsage verifyCodeUsage
	) throws Exception;

	/**
	 * 校验短信验证码<br>
	 *
	 * @param verifySession
	 *            验证会话（发送验证码返回的验证会话）
	 * @param verifyCode
	 *            验证码
	 * @return 已经验证过的会话
	 */
	@AutoJavadoc(name = "校验短信验证码", desc = "")
	@AutoJavadocException({@AutoJavadoc(name = "", desc = "该验证会话未找到", len = 2005001), @AutoJavadoc(name = "", desc = "该验证会话已过期", len = 2005002), @AutoJavadoc(name = "", desc = "验证码错误", len = 2005005)})
	@RequestMapping(value = "check/{verifySession}", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasCheckVerifyCodeResult> checkVerifyCode(
		@AutoJavadoc(name = "验证会话", desc = "发送验证码返回的验证会话") @PathVariable("verifySession") String verifySession,
		@AutoJavadoc(name = "验证码", desc = "") @RequestParam("verifyCode") String verifyCode
	) throws Exception;
}
