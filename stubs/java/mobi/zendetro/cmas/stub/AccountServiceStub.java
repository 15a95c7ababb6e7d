/*
 * Part of the stand-in server (see StubServer): CmasAccountService. Accounts are seeded from
 * stub/accounts.json (passwords as the MD5 the app sends) and changed while the server runs;
 * the SMS-verified calls take their session from VerifyServiceStub, the avatar upload token is
 * checked by QiniuUploadStub.
 */
package mobi.zendetro.cmas.stub;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import com.google.gson.reflect.TypeToken;

import mobi.zendetro.medical.convenience.cmas.api.CmasAccountService;
import mobi.zendetro.medical.convenience.cmas.api.CmasErrorCode;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserAccount;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGoAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.QiniuTokenResult;

@RestController
public class AccountServiceStub implements CmasAccountService {

	/** One account as seeded and kept. */
	public static class Account {
		public String userId, mobile, password, realName, birthday, avatarUrl, unionId;
		public CmasGender gender;
	}

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private VerifyServiceStub verify;
	@Autowired
	private QiniuUploadStub qiniu;

	/** user id → account */
	public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();

	public AccountServiceStub() {
		for (Account a : StubData.<Account[]>read("accounts.json", new TypeToken<Account[]>() {}.getType())) {
			accounts.put(a.userId, a);
		}
	}

	public Account byMobile(String mobile) {
		for (Account a : accounts.values()) {
			if (a.mobile.equals(mobile)) {
				return a;
			}
		}
		return null;
	}

	Account byUnionId(String unionId) {
		for (Account a : accounts.values()) {
			if (unionId != null && unionId.equals(a.unionId)) {
				return a;
			}
		}
		return null;
	}

	private Account current() {
		String userId = StubState.userOf(request);
		return userId == null ? null : accounts.get(userId);
	}

	/** A new session for the account, filled into result with the account's fields. */
	<T extends CmasLoginResult> T login(Account a, T result) {
		String session = UUID.randomUUID().toString();
		StubState.SESSIONS.put(session, a.userId);
		result.setSession(session);
		return fill(a, result);
	}

	private static <T extends CmasLoginResult> T fill(Account a, T result) {
		result.setUserId(a.userId);
		result.setMobile(a.mobile);
		result.setRealName(a.realName);
		result.setAvatarUrl(a.avatarUrl);
		return result;
	}

	/** The failed result that VerifyServiceStub.take answered. */
	@SuppressWarnings("unchecked")
	private static <T> CmasControlResult<T> failed(Object taken) {
		return (CmasControlResult<T>) taken;
	}

	@Override
	public CmasControlResult<CmasRegisterAccountResult> registerAccount(String validatedSession, String realName,
			String password, String repeatPassword, Boolean doLogin, String terminalOsVersion, String terminalModel,
			String appVersion) {
		Object taken = verify.take(validatedSession, null, CmasVerifyCodeUsage.REGISTER, 2001001, 2001002);
		if (!(taken instanceof VerifyServiceStub.Verify)) {
			return failed(taken);
		}
		String mobile = ((VerifyServiceStub.Verify) taken).mobile;
		if (byMobile(mobile) != null) {
			return new CmasControlResult<CmasRegisterAccountResult>(CmasErrorCode.MOBILE_HAS_BEEN_USED, "手机号已注册");
		}
		if (repeatPassword != null && !repeatPassword.equals(password)) {
			return new CmasControlResult<CmasRegisterAccountResult>(CmasErrorCode.PASSWORD_NOT_SAME, "密码不一致，请重新输入");
		}
		Account a = new Account();
		a.userId = UUID.randomUUID().toString();
		a.mobile = mobile;
		a.password = password;
		a.realName = realName;
		accounts.put(a.userId, a);
		CmasRegisterAccountResult result = new CmasRegisterAccountResult();
		return new CmasControlResult<CmasRegisterAccountResult>(Boolean.TRUE.equals(doLogin) ? login(a, result) : fill(a, result));
	}

	@Override
	public CmasControlResult<CmasRegisterAccountResult> bindThirdAccount(CmasThirdAccountType thirdAccountType,
			String openId, String verifySession, String verifyCode, ThirdAccountInfo thirdAccountInfo) {
		Object taken = verify.take(verifySession, verifyCode, CmasVerifyCodeUsage.BIND_THIRD_ACCOUNT, 2008001, 2008002);
		if (!(taken instanceof VerifyServiceStub.Verify)) {
			return failed(taken);
		}
		String mobile = ((VerifyServiceStub.Verify) taken).mobile;
		Account a = byMobile(mobile);
		if (a == null) {
			a = new Account();
			a.userId = UUID.randomUUID().toString();
			a.mobile = mobile;
			a.realName = thirdAccountInfo.getNickName();
			a.avatarUrl = thirdAccountInfo.getHeadImgUrl();
			accounts.put(a.userId, a);
		}
		a.unionId = openId;
		return new CmasControlResult<CmasRegisterAccountResult>(login(a, new CmasRegisterAccountResult()));
	}

	@Override
	public CmasControlResult<?> resetPassword(String validatedSession, String newPassword, String repeatPassword) {
		Object taken = verify.take(validatedSession, null, CmasVerifyCodeUsage.RESET_PASSWORD,
				CmasErrorCode.VALIDATED_SESSION_NOT_FOUND, CmasErrorCode.VALIDATED_SESSION_EXPIRED);
		if (!(taken instanceof VerifyServiceStub.Verify)) {
			return failed(taken);
		}
		if (!newPassword.equals(repeatPassword)) {
			return new CmasControlResult<Object>(2005003, "新密码和确认密码不一致");
		}
		Account a = byMobile(((VerifyServiceStub.Verify) taken).mobile);
		if (a == null) {
			return new CmasControlResult<Object>(2005004, "未找到用户");
		}
		a.password = newPassword;
		return new CmasControlResult<Object>(null);
	}

	@Override
	public CmasControlResult<?> modifyMobile(String validatedSession, String mobile) {
		Account a = current();
		if (a == null) {
			return new CmasControlResult<Object>(2007003, "未找到用户");
		}
		Object taken = verify.take(validatedSession, null, CmasVerifyCodeUsage.MODIFY_MOBILE, 2007001, 2007002);
		if (!(taken instanceof VerifyServiceStub.Verify)) {
			return failed(taken);
		}
		// 验证码发到当前手机号
		if (!a.mobile.equals(((VerifyServiceStub.Verify) taken).mobile)) {
			return new CmasControlResult<Object>(2007001, "修改会话未找到");
		}
		Account other = byMobile(mobile);
		if (other != null && other != a) {
			return new CmasControlResult<Object>(CmasErrorCode.MOBILE_HAS_BEEN_USED, "该手机号已经注册");
		}
		a.mobile = mobile;
		return new CmasControlResult<Object>(null);
	}

	@Override
	public CmasControlResult<?> modifyRealName(String realName) {
		Account a = current();
		if (a == null) {
			return new CmasControlResult<Object>(2006001, "未找到用户");
		}
		a.realName = realName;
		return new CmasControlResult<Object>(null);
	}

	@Override
	public CmasControlResult<?> modifyPassword(String oldPassword, String newPassword, String repeatPassword) {
		Account a = current();
		if (a == null) {
			return new CmasControlResult<Object>(2004001, "未找到用户");
		}
		if (a.password == null || !a.password.equals(oldPassword)) {
			return new CmasControlResult<Object>(CmasErrorCode.OLD_PASSWORD_ERROR, "旧密码错误");
		}
		if (!newPassword.equals(repeatPassword)) {
			return new CmasControlResult<Object>(2004003, "新密码和确认密码不一致");
		}
		a.password = newPassword;
		return new CmasControlResult<Object>(null);
	}

	@Override
	public CmasControlResult<CmasUserAccount> getAccount() {
		if (current() == null) {
			return new CmasControlResult<CmasUserAccount>(CmasErrorCode.ACCOUNT_NOT_FOUND, "未找到用户");
		}
		return new CmasControlResult<CmasUserAccount>(new CmasUserAccount());
	}

	@Override
	public CmasControlResult<CmasGoAccountResult> goAccount() {
		Account a = current();
		if (a == null) {
			return new CmasControlResult<CmasGoAccountResult>(CmasErrorCode.ACCOUNT_NOT_FOUND, "未找到用户");
		}
		CmasGoAccountResult result = new CmasGoAccountResult();
		result.setRealName(a.realName);
		result.setMobile(a.mobile);
		result.setGender(a.gender);
		result.setDoctorBirthday(a.birthday);
		result.setAvatarUrl(a.avatarUrl);
		return new CmasControlResult<CmasGoAccountResult>(result);
	}

	@Override
	public CmasControlResult<?> modifyAccount(String realName, CmasGender gender, String doctorBirthday) {
		Account a = current();
		if (a == null) {
			return new CmasControlResult<Object>(CmasErrorCode.ACCOUNT_NOT_FOUND, "未找到用户");
		}
		a.realName = realName;
		a.gender = gender;
		a.birthday = doctorBirthday;
		return new CmasControlResult<Object>(null);
	}

	@Override
	public CmasControlResult<QiniuTokenResult> qiniuToken(String extensionName) {
		Account a = current();
		if (a == null) {
			return new CmasControlResult<QiniuTokenResult>(CmasErrorCode.ACCOUNT_NOT_FOUND, "未找到用户");
		}
		String key = "avatar-" + a.userId + "-" + UUID.randomUUID() + "." + extensionName;
		String headUrl = ServletUriComponentsBuilder.fromContextPath(request).path("/qiniu/" + key).toUriString();
		return new CmasControlResult<QiniuTokenResult>(
				new QiniuTokenResult().setKey(key).setHeadUrl(headUrl).setQntoken(qiniu.issue(a, key, headUrl)));
	}
}
