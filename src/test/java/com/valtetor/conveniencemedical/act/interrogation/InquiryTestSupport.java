package com.valtetor.conveniencemedical.act.interrogation;

import mobi.zendetro.cma.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import java.io.InputStreamReader;
import java.util.function.Consumer;
import mobi.zendetro.cma.api.CmaCallService;
import mobi.zendetro.cma.api.CmaInquDocService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasIsOnLine;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDocDetailResult;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public abstract class InquiryTestSupport
extends AppTestBase {
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError((Object)("expected " + expected.getSimpleName() + " started, got " + intent));
        }
        return (T)((Activity)Robolectric.buildActivity(expected, intent).setup().get());
    }

    static void returnTo(Activity parent, Activity child) {
        Shadows.shadowOf(parent).receiveResult(Shadows.shadowOf((Activity)parent).getNextStartedActivityForResult().intent, Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView)root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)root).getChildCount(); ++i) {
                View found = InquiryTestSupport.withText(((ViewGroup)root).getChildAt(i), text);
                if (found == null) continue;
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id2) {
        return ((TextView)activity.findViewById(id2)).getText().toString();
    }

    static ListView listOf(Activity activity) {
        return (ListView)activity.findViewById(R.id.mListView);
    }

    static int rows(Activity activity) {
        return InquiryTestSupport.listOf(activity).getAdapter().getCount() - 2;
    }

    static View row(Activity activity, int row) {
        return InquiryTestSupport.listOf(activity).getAdapter().getView(row + 1, null, InquiryTestSupport.listOf(activity));
    }

    static String rowText(Activity activity, int row, int id2) {
        return ((TextView)InquiryTestSupport.row(activity, row).findViewById(id2)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static View tabView(HomeActivity home, String tab) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_content).getChildFragmentManager().findFragmentByTag(tab).getView();
    }

    static <T> T answer(Consumer<CmaResult<T>> request) throws Exception {
        final Object[] answer = new Object[1];
        request.accept(new CmaResult<T>(){

            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(T result) {
                answer[0] = result;
            }

            @Override
            public void onError(Throwable t) {
                answer[0] = new AssertionError((Object)t);
            }

            @Override
            public void onAfter() {
            }
        });
        InquiryTestSupport.waitFor(() -> answer[0] != null);
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError)answer[0];
        }
        return (T)answer[0];
    }

    static CmasIsOnLine doctorState(String doctorId) throws Exception {
        CmasControlResult r = (CmasControlResult)InquiryTestSupport.answer(c -> CmaServiceHandler.serviceOf(CmaInquDocService.class).getInquDocDetail((CmaResult<CmasControlResult<CmasInquDocDetailResult>>)c, doctorId));
        return ((CmasInquDocDetailResult)r.getResult()).getInquDoc().getIsOnline();
    }

    static void callAndCancel(String doctorId) throws Exception {
        CmaCallService calls = CmaServiceHandler.serviceOf(CmaCallService.class);
        Assert.assertTrue(((CmasControlResult)InquiryTestSupport.answer(c -> calls.call((CmaResult<CmasControlResult<?>>)c, doctorId))).isSuccessful());
        Assert.assertTrue(((CmasControlResult)InquiryTestSupport.answer(c -> calls.cancel((CmaResult<CmasControlResult<?>>)c))).isSuccessful());
    }

    static HomeActivity home(String tab) throws Exception {
        String detail = JsonParser.parseReader(new InputStreamReader(InquiryTestSupport.class.getResourceAsStream("/stub/hospitals.json"), "UTF-8")).getAsJsonObject().getAsJsonArray("hospitals").get(0).getAsJsonObject().get("detail").toString();
        SelectHospitalUtil.setHosplitalInfo(detail);
        HomeActivity home = (HomeActivity)Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost)home.findViewById(0x1020012)).setCurrentTabByTag(tab);
        return home;
    }
}

