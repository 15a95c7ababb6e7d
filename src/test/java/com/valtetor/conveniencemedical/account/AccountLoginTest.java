/*
 * Drives the account screens under Robolectric against the local server AppTestBase starts: login
 * from the personal centre with its input checks, the re-login at application start, logging out
 * from the user-info screen, and a WeChat sign-in that is bound to the seeded phone by SMS code
 * and then logs straight in. Tests share the stub's session table, the stored login user and the
 * static WeChat fields, which forgetWeChat resets after each test.
 */
package com.valtetor.conveniencemedical.account;

import static com.valtetor.conveniencemedical.account.AccountScreens.click;
import static com.valtetor.conveniencemedical.account.AccountScreens.next;
import static com.valtetor.conveniencemedical.account.AccountScreens.personCenter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.personcenter.BindNumActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.act.personcenter.SharePreferenceWXUtil;
import com.valtetor.conveniencemedical.act.personcenter.UserInfoActivity;
import com.valtetor.conveniencemedical.act.tab.PersonCenterFragment;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.HashMap;
import java.util.Map;

import mobi.zendetro.cma.R;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.cmas.stub.VerifyServiceStub;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountLoginTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void forgetWeChat() {
		AccountScreens.closeAll();
		// bindWeChatSignInToPhone fills these statics with the authorisation and profile the
		// WeChat button uses; clearing them keeps that user out of later tests.
		UMSocialService.authValue = null;
		UMSocialService.platformInfo = null;
	}

	/**
	 * Fills mobile and password and taps login; input checks toast at once, while server answers
	 * need waitFor.
	 */
	private static void type(LoginActivity login, String mobile, String password) {
		((EditText) login.findViewById(R.id.txt_id)).setText(mobile);
		((EditText) login.findViewById(R.id.txt_psw)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	private static LoginActivity personCenterLogin() {
		PersonCenterFragment centre = personCenter();
		centre.getView().findViewById(R.id.txt_login_hospital).performClick();
		return next(centre.getActivity(), LoginActivity.class);
	}

	/**
	 * Checks the three rejections (empty mobile, empty password, wrong password) before a correct
	 * login, then what a success leaves behind.
	 */
	@Test
	public void logInFromPersonalCentre() throws Exception {
		final PersonCenterFragment centre = personCenter();
		assertEquals(View.VISIBLE, centre.getView().findViewById(R.id.noLandingLayout).getVisibility());
		centre.getView().findViewById(R.id.txt_login_hospital).performClick();
		final LoginActivity login = next(centre.getActivity(), LoginActivity.class);

		// Empty fields are asserted straight after the click, so the screen must reject them
		// before any request goes out.
		type(login, "", "123456");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(login, USER_MOBILE, "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, USER_MOBILE, "wrong");
		// A wrong password needs a server round trip, hence the wait on the toast text.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(BusinessUtils.isLogined(app));

		type(login, USER_MOBILE, USER_PASSWORD);
		// The login screen finishing is the signal that the successful answer has been handled.
		waitFor(() -> login.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(USER_PASSWORD, new SharePreferenceUtil(app).getPsw());
		String userId = BusinessUtils.getShareUserId(app);
		// The stored user's token must be a session that the server maps back to this same user
		// id.
		assertEquals(userId, StubState.SESSIONS.get(BusinessUtils.getLoginUser(app, userId).getToken()));
		assertEquals(View.VISIBLE, centre.getView().findViewById(R.id.hasLandingLayout).getVisibility());
		assertEquals("手机号 : " + USER_MOBILE, ((TextView) centre.getView().findViewById(R.id.txt_id)).getText());
	}

	/** Runs the application's start again, its APP_URL pointed at this test's server. */
	private void restartApp() throws Exception {
		// The test port is written into the manifest meta-data as APP_URL before onCreate runs
		// again, so the restart talks to this test's server.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("APP_URL", "http://127.0.0.1:" + PORT + "/");
		((ConvenienceMedicalApplication) app).onCreate();
	}

	/**
	 * First a stored id with no stored user, then a real login whose server sessions are wiped
	 * before the restart.
	 */
	@Test
	public void appLogsStoredUserInAgainAtStart() throws Exception {
		// a stored user id without its stored user: the start asks for the user name, no crash
		BusinessUtils.setShareUserId(app, "no-such-user");
		restartApp();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

		logIn();
		// Emptying the stub's sessions means the one session counted next can only come from the
		// login at restart.
		StubState.SESSIONS.clear();
		restartApp();
		waitFor(() -> StubState.SESSIONS.size() == 1);
		final String userId = BusinessUtils.getShareUserId(app);
		// The stored user is updated after the answer arrives, so the new token is awaited as
		// well.
		waitFor(() -> StubState.SESSIONS.containsKey(BusinessUtils.getLoginUser(app, userId).getToken()));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOut() throws Exception {
		// Logs in through the service directly, skipping the login screen that this test does not
		// cover.
		logIn();
		PersonCenterFragment centre = personCenter();
		centre.getView().findViewById(R.id.hasLandingLayout).performClick();
		final UserInfoActivity info = next(centre.getActivity(), UserInfoActivity.class);
		// The profile loads over the network; the gender text showing means the screen is filled
		// before logging out.
		waitFor(() -> "男".equals(((TextView) info.findViewById(R.id.sex_text)).getText().toString()));
		click(info, "退出登录");
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否确定退出登录?", shadowOf(confirm).getMessage());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(info.isFinishing());
		assertFalse(BusinessUtils.isLogined(app));
		assertEquals(View.VISIBLE, centre.getView().findViewById(R.id.noLandingLayout).getVisibility());
	}

	@Test
	public void bindWeChatSignInToPhone() throws Exception {
		// The WeChat button takes its authorisation and profile from these statics; this unionid
		// leads to the binding screen.
		UMSocialService.authValue = new Bundle();
		Map<String, Object> weChatUser = new HashMap<String, Object>();
		weChatUser.put("unionid", "wx-union-new");
		weChatUser.put("nickname", "微信用户");
		weChatUser.put("headimgurl", "http://127.0.0.1:" + PORT + "/qiniu/none.png");
		UMSocialService.platformInfo = weChatUser;

		final LoginActivity login = personCenterLogin();
		login.findViewById(R.id.btn_wx_login).performClick();
		// The WeChat sign-in answers asynchronously; the binding screen is taken only once its
		// start is queued.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		final BindNumActivity bind = next(login, BindNumActivity.class);
		((EditText) bind.findViewById(R.id.txt_id)).setText(USER_MOBILE);
		bind.findViewById(R.id.btn_get_ver_code).performClick();
		// The code button disables once the send succeeds, so the stub holds a code for this
		// mobile by then.
		waitFor(() -> !bind.findViewById(R.id.btn_get_ver_code).isEnabled());
		((EditText) bind.findViewById(R.id.txt_ver_code)).setText(VerifyServiceStub.lastCodeTo(USER_MOBILE));
		bind.findViewById(R.id.btn_register_next).performClick();
		waitFor(() -> bind.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(new SharePreferenceWXUtil(app).getUsingWXLogin());
		// The logged-in user carries the seeded mobile, so the WeChat account joined the existing
		// account.
		assertEquals(USER_MOBILE, BusinessUtils.getLoginUser(app, BusinessUtils.getShareUserId(app)).getTEL());

		// the WeChat account is bound now: the next WeChat sign-in logs straight in
		BusinessUtils.setShareUserId(app, null);
		final LoginActivity again = personCenterLogin();
		again.findViewById(R.id.btn_wx_login).performClick();
		waitFor(() -> again.isFinishing());
		// No screen was started, so the binding step was skipped this time.
		assertNull(shadowOf(again).getNextStartedActivity());
		assertTrue(BusinessUtils.isLogined(app));
	}
}
