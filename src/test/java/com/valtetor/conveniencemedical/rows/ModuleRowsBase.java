package com.valtetor.conveniencemedical.rows;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.util.function.Consumer;

import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

import org.robolectric.Robolectric;

/** Opens the personal centre of the hospital whose user_menu holds the module rows, and taps rows. */
public abstract class ModuleRowsBase extends AppTestBase {
	static final String HOSPITAL = "Sample-Maternity-Hospital";
	protected HomeActivity home;

	/** Makes one client call and waits for its successful result; a failure or error throws. */
	@SuppressWarnings("unchecked")
	protected static <T> T await(Consumer<CmaResult<CmasControlResult<T>>> call) throws Exception {
		final Object[] answer = new Object[1];
		call.accept(new CmaResult<CmasControlResult<T>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<T> result) {
				answer[0] = result.isSuccessful() ? result : new AssertionError(result.getErrorMessage());
			}

			@Override
			public void onError(Throwable t) {
				answer[0] = t;
			}

			@Override
			public void onAfter() {
			}
		});
		waitFor(() -> answer[0] != null);
		if (answer[0] instanceof Throwable) {
			throw new AssertionError("call failed", (Throwable) answer[0]);
		}
		return ((CmasControlResult<T>) answer[0]).getResult();
	}

	protected void openPersonCenter() throws Exception {
		CmasGetHospitalDetailResult detail = await(r -> CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail(r, HOSPITAL));
		SelectHospitalUtil.setHosplitalInfo(new Gson().toJson(detail));
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> home.findViewById(android.R.id.tabhost) != null);
		home.<TabHost>findViewById(android.R.id.tabhost).setCurrentTabByTag("person_center");
		waitFor(() -> row("Payment-Record") != null);
	}

	/** The personal centre's row for a module (rows are tagged with their module code). */
	protected View row(String moduleCode) {
		return home.getWindow().getDecorView().findViewWithTag(moduleCode);
	}

	/** Taps a row and returns the screen it starts. */
	protected Intent clickRow(String moduleCode) throws Exception {
		row(moduleCode).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(home).getNextStartedActivity();
	}
}
