/*
 * Drives the personal profile screen against the app's test server. Each test logs in, opens
 * UserInfoActivity and waits until the user's data is shown. It then edits one thing through a
 * child screen and checks both the profile's text and the user stored by BusinessUtils. Child
 * screens are started through AccountScreens.next, and back hands their results to the profile, so
 * the profile refreshes as it would on a device. The avatar tests route HTTP through a proxy set
 * in system properties and clear it in finally, because those properties hold for the whole JVM.
 */
package com.valtetor.conveniencemedical.account;

import static com.valtetor.conveniencemedical.account.AccountScreens.click;
import static com.valtetor.conveniencemedical.account.AccountScreens.drag;
import static com.valtetor.conveniencemedical.account.AccountScreens.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.personcenter.ChangePassActivity;
import com.valtetor.conveniencemedical.act.personcenter.ChangePhoneActivity;
import com.valtetor.conveniencemedical.act.personcenter.ChangeUserActivity;
import com.valtetor.conveniencemedical.act.personcenter.UserInfoActivity;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import mobi.zendetro.cma.R;
import mobi.zendetro.cmas.stub.VerifyServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountProfileTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();
	private UserInfoActivity info;

	@Before
	public void openProfile() throws Exception {
		logIn();
		info = AccountScreens.open(UserInfoActivity.class, null);
		// The profile fills its fields after a load, so each test starts only once the sex field
		// shows the logged-in user's 男; reading earlier could see empty text.
		waitFor(() -> "男".equals(text(info, R.id.sex_text)));
	}

	@After
	public void closeScreens() {
		AccountScreens.closeAll();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Looked up afresh on each call, by the user id BusinessUtils saved, so it reflects writes
	 * made after a child screen's result.
	 */
	private UserBean stored() {
		return BusinessUtils.getLoginUser(app, BusinessUtils.getShareUserId(app));
	}

	/** Waits for a child screen to end and hands its result back to the profile. */
	private void back(final Activity child) throws Exception {
		// The child finishes itself on save, and only then does it hold the result code to pass
		// on.
		waitFor(() -> child.isFinishing());
		Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
		// Only the child's result code goes back, with null data; the waits that follow show the
		// profile picks up the change without any data in the result.
		shadowOf(info).receiveResult(asked, shadowOf(child).getResultCode(), null);
	}

	@Test
	public void viewProfile() throws Exception {
		assertEquals("张三", text(info, R.id.name_text));
		assertEquals(USER_MOBILE, text(info, R.id.phone_text));
		// The expected age comes from the fixture birth date through the same MrCodeUtil calls, so
		// the check holds on any current date.
		assertEquals(String.valueOf(MrCodeUtil.getAge(MrCodeUtil.StringToDate("1985-03-07"))), text(info, R.id.age_text));
	}

	@Test
	public void changeNameGenderAndBirthDate() throws Exception {
		// click climbs from the 姓名 label to its clickable row, which starts ChangeUserActivity;
		// the same screen serves sex and birth date below.
		click(info, "姓名");
		ChangeUserActivity edit = next(info, ChangeUserActivity.class);
		((EditText) edit.findViewById(R.id.edit_text)).setText("王五");
		edit.findViewById(R.id.base_right_btn).performClick();
		back(edit);
		waitFor(() -> "王五".equals(text(info, R.id.name_text)));

		click(info, "性别");
		edit = next(info, ChangeUserActivity.class);
		edit.findViewById(R.id.woman).performClick();
		edit.findViewById(R.id.base_right_btn).performClick();
		back(edit);
		waitFor(() -> "女".equals(text(info, R.id.sex_text)));

		click(info, "年龄");
		edit = next(info, ChangeUserActivity.class);
		drag(edit.findViewById(R.id.day), 23); // 07 → 30
		drag(edit.findViewById(R.id.month), 1); // 03 → 04: the 30th is kept
		assertEquals("30", edit.getEndDay());
		drag(edit.findViewById(R.id.month), -2); // → 02 of 1985: no 30th, the day goes back to 01
		assertEquals("01", edit.getEndDay());
		edit.findViewById(R.id.base_right_btn).performClick();
		back(edit);
		// The stored user keeps the birth date as a date string in getAge: year 1985 untouched,
		// month 02, and day 01 after the reset above.
		waitFor(() -> "1985-02-01".equals(stored().getAge()));
		// The name saved first must survive the later saves of sex and birth date.
		assertEquals("王五", stored().getNAME());
	}

	@Test
	public void changePhoneWithSmsCode() throws Exception {
		click(info, "手机号");
		final ChangePhoneActivity phone = next(info, ChangePhoneActivity.class);
		phone.findViewById(R.id.send_message).performClick();
		// Sending disables the button, so once it is disabled the request has gone out and the
		// stub holds the code.
		waitFor(() -> !phone.findViewById(R.id.send_message).isEnabled());
		((EditText) phone.findViewById(R.id.identifying_code)).setText(VerifyServiceStub.lastCodeTo(USER_MOBILE));
		((EditText) phone.findViewById(R.id.txt_new_pass)).setText("13900000009");
		((EditText) phone.findViewById(R.id.txt_new_pass2)).setText("13900000009");
		click(phone, "确定");
		back(phone);
		waitFor(() -> "13900000009".equals(text(info, R.id.phone_text)));
		// The new number must reach the stored user, not just the screen.
		assertEquals("13900000009", stored().getTEL());
	}

	@Test
	public void changePassword() throws Exception {
		click(info, "修改密码");
		final ChangePassActivity pass = next(info, ChangePassActivity.class);
		((EditText) pass.findViewById(R.id.txt_old_pass)).setText("000000");
		((EditText) pass.findViewById(R.id.txt_new_pass)).setText("654321");
		((EditText) pass.findViewById(R.id.txt_new_pass2)).setText("654321");
		pass.findViewById(R.id.btn_change_pass).performClick();
		// A wrong old password is refused with a toast and leaves the screen open, so the same
		// screen takes the second try.
		waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) pass.findViewById(R.id.txt_old_pass)).setText(USER_PASSWORD);
		pass.findViewById(R.id.btn_change_pass).performClick();
		// Success finishes the screen, and the new password is saved in the shared preferences as
		// typed.
		waitFor(() -> pass.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("654321", new SharePreferenceUtil(app).getPsw());
	}

	@Test
	public void aFailedUploadChangesNothing() throws Exception {
		// Java's default proxy selector honours these properties, so HTTP connections made in this
		// JVM go to 127.0.0.1.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(PORT + 1)); // no storage server answers there
		try {
			String before = stored().getPicUrl();
			pick(info, photo());
			waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));

			// without an upload token there is no upload
			stopServer();
			UserInfoActivity again = AccountScreens.open(UserInfoActivity.class, null);
			// Clearing toasts makes the wait below end on the new toast, not on the earlier 上传失败.
			ShadowToast.reset();
			pick(again, photo());
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
			// Neither failed attempt may change the stored picture URL.
			assertEquals(before, stored().getPicUrl());
			again.onBackPressed();
			// Backing out still ends the screen with result code 1000 after a failed upload.
			assertEquals(1000, shadowOf(again).getResultCode());
		} finally {
			// Cleared even when an assertion fails, or later tests would route HTTP through the
			// dead port.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/** A small red PNG in the app's cache. */
	private File photo() throws Exception {
		File photo = new File(app.getCacheDir(), "photo.png");
		Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		try (OutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return photo;
	}

	/** Picks the photo as the profile's 头像 row offers, from the gallery. */
	private static void pick(UserInfoActivity profile, File photo) {
		click(profile, "头像");
		// The 头像 row opens a popup window; its pick_photo entry starts the gallery request.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pick_photo).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery is answered with RESULT_OK and a file Uri, as if this photo had been chosen.
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	@Test
	public void uploadAvatar() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(PORT));
		try {
			File photo = photo();
			// The profile opened from 我的, after the app's start on its home tab.
			HomeActivity home = home("home");
			((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("person_center");
			// Taken before the profile opens, so the same view can be watched after the result
			// returns.
			final ImageView avatar = (ImageView) tabView(home, "person_center").findViewById(R.id.roundImageView);
			// The logged-in area starts the profile for a result; that intent opens the profile
			// here, so its result can go back to home.
			tabView(home, "person_center").findViewById(R.id.hasLandingLayout).performClick();
			Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
			info = AccountScreens.open(UserInfoActivity.class, asked);
			pick(info, photo);
			waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
			ByteArrayOutputStream served = new ByteArrayOutputStream();
			// The stored URL must serve exactly the file's bytes; with the properties still set,
			// this download also goes through the proxy at PORT.
			try (InputStream in = new URL(stored().getPicUrl()).openStream()) {
				for (int b; (b = in.read()) >= 0;) {
					served.write(b);
				}
			}
			assertArrayEquals(Files.readAllBytes(photo.toPath()), served.toByteArray());

			// Until the result returns, the tab has not shown the new avatar in its rounded form.
			assertFalse(avatar.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
			info.onBackPressed();
			shadowOf(home).receiveResult(asked, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 我的 loads the photo 500 ms later
			// The rounded drawable shows the tab reloaded and displayed the new avatar.
			waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
