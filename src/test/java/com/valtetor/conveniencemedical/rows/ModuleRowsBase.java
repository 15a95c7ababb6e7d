package com.valtetor.conveniencemedical.rows;

import android.app.Activity;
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
import org.robolectric.Shadows;

public abstract class ModuleRowsBase extends AppTestBase {
	static final String HOSPITAL = "Sample-Maternity-Hospital";
	protected HomeActivity home;

	protected static <T> T await(Consumer<CmaResult<CmasControlResult<T>>> call) throws Exception {
		final Object[] answer = new Object[1];
		call.accept(new CmaResult<CmasControlResult<T>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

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
			throw new AssertionError("call failed", (Throwable)answer[0]);
		} else {
			return (T)((CmasControlResult)answer[0]).getResult();
		}
	}

	protected void openPersonCenter() throws Exception {
		CmasGetHospitalDetailResult detail = await(r -> CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail(r, "Sample-Maternity-Hospital"));
		SelectHospitalUtil.setHosplitalInfo(new Gson().toJson(detail));
		this.home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> this.home.findViewById(16908306) != null);
		this.home.<TabHost>findViewById(16908306).setCurrentTabByTag("person_center");
		waitFor(() -> this.row("Payment-Record") != null);
	}

	protected View row(String moduleCode) {
		return this.home.getWindow().getDecorView().findViewWithTag(moduleCode);
	}

	protected Intent clickRow(String moduleCode) throws Exception {
		this.row(moduleCode).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return Shadows.shadowOf((Activity)this.home).getNextStartedActivity();
	}
}
