package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 认证服务<br>
 * Gated by TerminalAccess, as logging in needs no session. The returned session goes with
 * later calls.
 */
@AutoJavadoc(name = "认证服务", desc = "")
@TerminalAccess
@RequestMapping("/rest/AuthenService/")
public interface CmasAuthenService {

	/**
	 * 登录<br>
	 *
	 * @param username
	 *            用户名（手机号码）
	 * @param password
	 *            密码（MD5）
	 * @param terminalOsVersion
	 *            操作系统版本
	 * @param terminalModel
	 *            手机型号
	 * @param appVersion
	 *            应用版本
	 * @param pushToken
	 *            推送标识
	 * @return 登录结果
	 */
	@AutoJavadoc(name = "登录", desc = "")
	@AutoJavadocException({@AutoJavadoc(name = "", desc = "该手机号未注册", len = 3001001), @AutoJavadoc(name = "", desc = "密码错误", len = 3001002), @AutoJavadoc(name = "", desc = "密码错误次数超过十次", len = 3001003), @AutoJavadoc(name = "", desc = "账户被锁定", len = 3001103)})
	@RequestMapping(value = "login", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasLoginResult> login(
		@AutoJavadoc(name = "用户名", desc = "手机号码") @RequestParam("username") String username,
		@AutoJavadoc(name = "密码", desc = "MD5") @RequestParam("password") String password,
		@AutoJavadoc(name = "操作系统版本", desc = "") @RequestParam(value = "terminalOsVersion", required = false) String terminalOsVersion,
		@AutoJavadoc(name = "手机型号", desc = "") @RequestParam(value = "terminalModel", required = false) String terminalModel,
		@AutoJavadoc(name = "应用版本", desc = "") @RequestParam(value = "appVersion", required = false) String appVersion,
		@AutoJavadoc(name = "推送标识", desc = "") @RequestParam(value = "pushToken", required = false) String pushToken
	) throws Exception;

	/**
	 * 三方帐户登录<br>
	 *
	 * @param thirdAccountType
	 *            三方帐户类型
	 * @param openId
	 *            OPEN_ID
	 * @param thirdAccountInfo
	 *            三方帐户信息
	 * @return 登录结果
	 */
	@AutoJavadoc(name = "三方帐户登录", desc = "")
	@AutoJavadocException({@AutoJavadoc(name = "", desc = "三方帐户未绑定", len = 3002001)})
	@RequestMapping(value = "third/{thirdAccountType}/{openId}", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public CmasControlResult<CmasLoginResult> thirdLogin(
		@AutoJavadoc(name = "三方帐户类型", desc = "") @PathVariable("thirdAccountType") CmasThirdAccountType thirdAccountType,
		@AutoJavadoc(name = "OPEN_ID", desc = "普通用户的标识，对当前开发者帐号唯一") @PathVariable("openId") String openId,
		@AutoJavadoc(name = "三方帐户信息", desc = "") @RequestBody ThirdAccountInfo thirdAccountInfo
	) throws Exception;
}
