/*
 * Part of the stand-in server (see StubServer): CmasVerifyService. The SMS gateway is a host, so
 * each code it "sends" is written to the server's log (and kept in SMS_LOG for tests); a checked
 * code turns its verify session into a validated session that the account calls take once.
 */
package mobi.zendetro.cmas.stub;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasErrorCode;
import mobi.zendetro.medical.convenience.cmas.api.CmasVerifyService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

@RestController
public class VerifyServiceStub implements CmasVerifyService {

	static final int VERIFY_CODE_ERROR = 2005005;
	static final long CODE_MINUTES = 10, VALIDATED_MINUTES = 30;

	private static final Logger LOG = Logger.getLogger("cmas-stub.sms");
	/** The SMS "sent" by this server: "mobile code", newest last. */
	public static final List<String> SMS_LOG = new CopyOnWriteArrayList<String>();

	/** A code sent to a mobile for one usage; also what a validated session stands for. */
	static class Verify {
		final String mobile, code;
		final CmasVerifyCodeUsage usage;
		final long expires;

		Verify(String mobile, CmasVerifyCodeUsage usage, String code, long minutes) {
			this.mobile = mobile;
			this.usage = usage;
			this.code = code;
			this.expires = System.currentTimeMillis() + minutes * 60000;
		}
	}

	@Autowired
	private AccountServiceStub accounts;
	private final Map<String, Verify> sent = new ConcurrentHashMap<String, Verify>();
	private final Map<String, Verify> validated = new ConcurrentHashMap<String, Verify>();
	private final Random random = new Random();

	public VerifyServiceStub() {
		SMS_LOG.clear();
	}

	/** The last code sent to this mobile, or null. */
	public static String lastCodeTo(String mobile) {
		String code = null;
		for (String line : SMS_LOG) {
			if (line.startsWith(mobile + " ")) {
				code = line.substring(mobile.length() + 1);
			}
		}
		return code;
	}

	@Override
	public CmasControlResult<CmasSendVerifyCodeResult> sendVerifySms(String mobile, CmasVerifyCodeUsage usage) {
		boolean registered = accounts.byMobile(mobile) != null;
		if (usage == CmasVerifyCodeUsage.REGISTER && registered) {
			return new CmasControlResult<CmasSendVerifyCodeResult>(CmasErrorCode.MOBILE_HAS_BEEN_USED, "手机号已注册");
		}
		if (usage == CmasVerifyCodeUsage.RESET_PASSWORD && !registered) {
			return new CmasControlResult<CmasSendVerifyCodeResult>(CmasErrorCode.MOBILE_NOT_REGISTER, "该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		String session = UUID.randomUUID().toString();
		sent.put(session, new Verify(mobile, usage, code, CODE_MINUTES));
		SMS_LOG.add(mobile + " " + code);
		LOG.info("SMS to " + mobile + ": 您的验证码是" + code);
		CmasSendVerifyCodeResult result = new CmasSendVerifyCodeResult();
		result.setVerifySession(session);
		return new CmasControlResult<CmasSendVerifyCodeResult>(result);
	}

	@Override
	public CmasControlResult<CmasCheckVerifyCodeResult> checkVerifyCode(String verifySession, String verifyCode) {
		Verify verify = sent.get(verifySession);
		if (verify == null) {
			return new CmasControlResult<CmasCheckVerifyCodeResult>(CmasErrorCode.VALIDATED_SESSION_NOT_FOUND, "该验证会话未找到");
		}
		if (verify.expires < System.currentTimeMillis()) {
			return new CmasControlResult<CmasCheckVerifyCodeResult>(CmasErrorCode.VALIDATED_SESSION_EXPIRED, "该验证会话已过期");
		}
		if (!verify.code.equals(verifyCode)) {
			return new CmasControlResult<CmasCheckVerifyCodeResult>(VERIFY_CODE_ERROR, "验证码错误");
		}
		sent.remove(verifySession);
		String session = UUID.randomUUID().toString();
		validated.put(session, new Verify(verify.mobile, verify.usage, verify.code, VALIDATED_MINUTES));
		CmasCheckVerifyCodeResult result = new CmasCheckVerifyCodeResult();
		result.setValidatedSession(session);
		return new CmasControlResult<CmasCheckVerifyCodeResult>(result);
	}

	/**
	 * Takes a session of this usage once: a validated session (code null) or a sent one with its
	 * code. Answers the Verify, or a failed result with notFound / expired (the calling method's
	 * codes) or the verify code error.
	 */
	Object take(String session, String code, CmasVerifyCodeUsage usage, int notFound, int expired) {
		Verify verify = code == null ? validated.get(session) : sent.get(session);
		if (verify == null || verify.usage != usage) {
			return new CmasControlResult<Object>(notFound, "会话未找到");
		}
		if (verify.expires < System.currentTimeMillis()) {
			return new CmasControlResult<Object>(expired, "会话已过期，请重新发送验证码校验");
		}
		if (code != null && !verify.code.equals(code)) {
			return new CmasControlResult<Object>(VERIFY_CODE_ERROR, "验证码错误");
		}
		(code == null ? validated : sent).remove(session);
		return verify;
	}
}
