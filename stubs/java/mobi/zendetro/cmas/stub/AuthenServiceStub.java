/*
 * Part of the stand-in server (see StubServer): CmasAuthenService. Logs in the accounts that
 * AccountServiceStub holds (mobile + MD5 password, or a bound WeChat union id) and opens a
 * session in StubState.SESSIONS.
 */
package mobi.zendetro.cmas.stub;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasAuthenService;
import mobi.zendetro.medical.convenience.cmas.api.CmasErrorCode;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

@RestController
public class AuthenServiceStub implements CmasAuthenService {

	static final int THIRD_ACCOUNT_NOT_BOUND = 3002001;

	@Autowired
	private AccountServiceStub accounts;

	@Override
	public CmasControlResult<CmasLoginResult> login(String username, String password, String terminalOsVersion,
			String terminalModel, String appVersion, String pushToken) {
		AccountServiceStub.Account a = accounts.byMobile(username);
		if (a == null) {
			return new CmasControlResult<CmasLoginResult>(CmasErrorCode.MOBILE_NOT_REGISTER, "该手机号未注册");
		}
		if (a.password == null || !a.password.equals(password)) {
			return new CmasControlResult<CmasLoginResult>(CmasErrorCode.PASSWORD_ERROR, "密码错误");
		}
		return new CmasControlResult<CmasLoginResult>(accounts.login(a, new CmasLoginResult()));
	}

	@Override
	public CmasControlResult<CmasLoginResult> thirdLogin(CmasThirdAccountType thirdAccountType, String openId,
			ThirdAccountInfo thirdAccountInfo) {
		AccountServiceStub.Account a = accounts.byUnionId(openId);
		if (a == null) {
			return new CmasControlResult<CmasLoginResult>(THIRD_ACCOUNT_NOT_BOUND, "三方帐户未绑定");
		}
		return new CmasControlResult<CmasLoginResult>(accounts.login(a, new CmasLoginResult()));
	}
}
