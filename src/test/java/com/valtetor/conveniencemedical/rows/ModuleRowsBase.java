package com.valtetor.conveniencemedical.rows;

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

public abstract class ModuleRowsBase
extends AppTestBase {
    static final String HOSPITAL = "Sample-Maternity-Hospital";
    protected HomeActivity home;

    protected static <T> T await(Consumer<CmaResult<CmasControlResult<T>>> call) throws Exception {
        final Object[] answer = new Object[1];
        call.accept(new CmaResult<CmasControlResult<T>>(){

            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<T> result) {
                answer[0] = result.isSuccessful() ? result : new AssertionError((Object)result.getErrorMessage());
            }

            @Override
            public void onError(Throwable t) {
                answer[0] = t;
            }

            @Override
            public void onAfter() {
            }
        });
        ModuleRowsBase.waitFor(() -> answer[0] != null);
        if (answer[0] instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable)answer[0]);
        }
        return ((CmasControlResult)answer[0]).getResult();
    }

    protected void openPersonCenter() throws Exception {
        CmasGetHospitalDetailResult detail = (CmasGetHospitalDetailResult)ModuleRowsBase.await(r -> CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail((CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>)r, HOSPITAL));
        SelectHospitalUtil.setHosplitalInfo(new Gson().toJson(detail));
        this.home = (HomeActivity)Robolectric.buildActivity(HomeActivity.class).setup().get();
        ModuleRowsBase.waitFor(() -> this.home.findViewById(0x1020012) != null);
        ((TabHost)this.home.findViewById(0x1020012)).setCurrentTabByTag("person_center");
        ModuleRowsBase.waitFor(() -> this.row("Payment-Record") != null);
    }

    protected View row(String moduleCode) {
        return this.home.getWindow().getDecorView().findViewWithTag(moduleCode);
    }

    protected Intent clickRow(String moduleCode) throws Exception {
        this.row(moduleCode).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(this.home).getNextStartedActivity();
    }
}

