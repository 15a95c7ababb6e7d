/*
 * Exercises the account calls that have no screen, registration and password reset, straight
 * through the client services. call turns each callback request into a blocking one: it stores the
 * answer, or an error turned into a result, and polls until the answer is set. Both tests first
 * get a validated session from SMS verification, reading the sent code from VerifyServiceStub.
 * They then confirm the change by logging in.
 */
package com.valtetor.conveniencemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.base.util.MD5;

import java.util.function.Consumer;

import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.CmaVerifyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cmas.stub.VerifyServiceStub;
import mobi.zendetro.medical.convenience.cmas.api.CmasErrorCode;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

import org.junit.Test;

/** registerAccount and resetPassword have no screen: called through the client layer. */
@SuppressWarnings("unchecked")
public class AccountServiceTest extends AppTestBase {

	/**
	 * Each call below passes a CmaResult callback as the first argument to these services.
	 */
	private final CmaVerifyService verify = CmaServiceHandler.serviceOf(CmaVerifyService.class);
	private final CmaAccountService account = CmaServiceHandler.serviceOf(CmaAccountService.class);
	private final CmaAuthenService authen = CmaServiceHandler.serviceOf(CmaAuthenService.class);

	/** Makes one call and waits for its answer. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static CmasControlResult call(Consumer<CmaResult> call) throws Exception {
		// A one-slot array, because the anonymous callback can only write through an effectively
		// final local.
		final Object[] answer = new Object[1];
		call.accept(new CmaResult<CmasControlResult<?>>() {
			public boolean onBefore() {
				return true;
			}

			public void onResult(CmasControlResult<?> result) {
				answer[0] = result;
			}

			public void onError(Throwable t) {
				// An exception becomes a result with error code -1 and the throwable's text, so
				// the wait also ends on failures and the test sees an error code.
				answer[0] = new CmasControlResult<Object>(-1, String.valueOf(t));
			}

			public void onAfter() {
			}
		});
		waitFor(() -> answer[0] != null);
		return (CmasControlResult) answer[0];
	}

	/** Sends a code to the mobile, reads it from the server's SMS log and checks it. */
	private String validatedSession(String mobile, CmasVerifyCodeUsage usage) throws Exception {
		CmasControlResult<CmasSendVerifyCodeResult> sent = call(r -> verify.sendVerifySms(r, mobile, usage));
		String session = sent.getResult().getVerifySession();
		// A wrong code is refused with 2005005, and the same session still accepts the right code
		// afterwards, so one bad try does not use it up.
		assertEquals(2005005, call(r -> verify.checkVerifyCode(r, session, "bad")).getErrorCode());
		CmasControlResult<CmasCheckVerifyCodeResult> checked = call(
				r -> verify.checkVerifyCode(r, session, VerifyServiceStub.lastCodeTo(mobile)));
		// Registration and reset take this validated session, not the verify session from sending.
		return checked.getResult().getValidatedSession();
	}

	private int login(String mobile, String password) throws Exception {
		// The server gets the MD5 of the password; the four trailing arguments are null.
		CmasControlResult<?> result = call(r -> authen.login(r, mobile, MD5.GetMD5Code(password), null, null, null, null));
		// Returns 0 for success and otherwise the server's error code, so tests compare against 0
		// or a CmasErrorCode constant.
		return result.isSuccessful() ? 0 : result.getErrorCode();
	}

	@Test
	public void registerAccount() throws Exception {
		// The fixture user's number is refused as early as the code request.
		assertEquals(CmasErrorCode.MOBILE_HAS_BEEN_USED,
				call(r -> verify.sendVerifySms(r, USER_MOBILE, CmasVerifyCodeUsage.REGISTER)).getErrorCode());
		String session = validatedSession("13700000007", CmasVerifyCodeUsage.REGISTER);
		String md5 = MD5.GetMD5Code("abc123");
		CmasControlResult<CmasRegisterAccountResult> result = call(
				r -> account.registerAccount(r, session, "赵六", md5, md5, true, "15", "stand-in", "1.0.1"));
		assertTrue(result.getErrorMessage(), result.isSuccessful());
		assertNotNull(result.getResult().getSession());
		assertEquals("13700000007", result.getResult().getMobile());
		// The new account logs in with the plain password whose hash was registered.
		assertEquals(0, login("13700000007", "abc123"));
		// a validated session is taken once
		assertEquals(2001001, call(r -> account.registerAccount(r, session, "赵六", md5, md5, true, null, null, null)).getErrorCode());
	}

	@Test
	public void resetPassword() throws Exception {
		String session = validatedSession(USER_MOBILE, CmasVerifyCodeUsage.RESET_PASSWORD);
		String md5 = MD5.GetMD5Code("newpass");
		assertTrue(call(r -> account.resetPassword(r, session, md5, md5)).isSuccessful());
		// After the reset the old password fails with PASSWORD_ERROR, and only the new one
		// succeeds.
		assertEquals(CmasErrorCode.PASSWORD_ERROR, login(USER_MOBILE, USER_PASSWORD));
		assertEquals(0, login(USER_MOBILE, "newpass"));
	}
}
