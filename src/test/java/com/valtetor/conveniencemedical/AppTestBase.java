package com.valtetor.conveniencemedical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.act.base.util.Session;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cmas.stub.StubServer;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

import org.apache.catalina.startup.Tomcat;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server for each test and clears the app's static state after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** The manifest's port; -Dstub.port=N moves the stand-in and the app to another one. */
	protected static final int PORT = Integer.getInteger("stub.port", StubServer.PORT);
	/** The account seeded in stubs/data/stub/accounts.json. */
	public static final String USER_MOBILE = "13800000001";
	public static final String USER_PASSWORD = "123456";

	private Tomcat server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(PORT);
		if (PORT != StubServer.PORT) {
			Field appUrl = ConvenienceMedicalApplication.class.getDeclaredField("appUrl");
			appUrl.setAccessible(true);
			appUrl.set(null, "http://127.0.0.1:" + PORT + "/");
		}
	}

	/** Takes the stand-in server away, as a network failure would. */
	protected void stopServer() throws Exception {
		server.stop();
		server.destroy();
		server = null;
	}

	@After
	public void tearDown() throws Exception {
		if (server != null) {
			stopServer();
		}
		ConvenienceMedicalApplication.tabStr.clear();
		ConvenienceMedicalApplication.tabImgRes.clear();
		Session.clear();
		SelectHospitalUtil.mCmasGetHospitalDetailResult = null;
		SelectHospitalUtil.isLoadHospitalInfo = false;
		SelectHospitalUtil.defaultHospitalCode = null;
		// Screens of this test stay registered with the singleton; the next test starts without them.
		Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
		broadcasts.setAccessible(true);
		broadcasts.set(null, null);
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 15 s");
			}
			Thread.sleep(20);
		}
	}

	/** The first view under root showing this text, or null. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The view of the tab fragment with this tag. */
	protected static View tabView(HomeActivity home, String tab) {
		return home.getSupportFragmentManager().findFragmentById(R.id.home_content).getChildFragmentManager()
				.findFragmentByTag(tab).getView();
	}

	/** The launcher with the seeded first hospital chosen, showing the tab with this tag. */
	protected static HomeActivity home(String tab) throws Exception {
		String detail = JsonParser.parseReader(new InputStreamReader(AppTestBase.class.getResourceAsStream("/stub/hospitals.json"), "UTF-8"))
				.getAsJsonObject().getAsJsonArray("hospitals").get(0).getAsJsonObject().get("detail").toString();
		SelectHospitalUtil.setHosplitalInfo(detail);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
		return home;
	}

	/** Logs the seeded account in and stores it the way LoginActivity does. */
	protected static CmasLoginResult logIn() throws Exception {
		final Object[] answer = new Object[1];
		CmaServiceHandler.serviceOf(CmaAuthenService.class).login(new CmaResult<CmasControlResult<CmasLoginResult>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasLoginResult> result) {
				answer[0] = result.isSuccessful() ? result.getResult() : new AssertionError(result.getErrorMessage());
			}

			@Override
			public void onError(Throwable t) {
				answer[0] = t;
			}

			@Override
			public void onAfter() {
			}
		}, USER_MOBILE, MD5.GetMD5Code(USER_PASSWORD), null, null, null, null);
		waitFor(() -> answer[0] != null);
		if (answer[0] instanceof Throwable) {
			throw new AssertionError("logIn failed", (Throwable) answer[0]);
		}
		CmasLoginResult user = (CmasLoginResult) answer[0];
		Application app = RuntimeEnvironment.getApplication();
		BusinessUtils.setLoginUser(app, user);
		BusinessUtils.setShareUserId(app, user.getUserId());
		new SharePreferenceUtil(app).setPsw(USER_PASSWORD);
		return user;
	}
}
