package com.valtetor.conveniencemedical.account;

import mobi.zendetro.cma.R;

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
import com.valtetor.conveniencemedical.account.AccountScreens;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.personcenter.BindNumActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.act.personcenter.SharePreferenceWXUtil;
import com.valtetor.conveniencemedical.act.personcenter.UserInfoActivity;
import com.valtetor.conveniencemedical.act.tab.PersonCenterFragment;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import java.util.HashMap;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.cmas.stub.VerifyServiceStub;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountLoginTest
extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void forgetWeChat() {
        UMSocialService.authValue = null;
        UMSocialService.platformInfo = null;
    }

    private static void type(LoginActivity login, String mobile, String password) {
        ((EditText)login.findViewById(R.id.txt_id)).setText(mobile);
        ((EditText)login.findViewById(R.id.txt_psw)).setText(password);
        ((View)login.findViewById(R.id.btn_login)).performClick();
    }

    @Test
    public void logInFromPersonalCentre() throws Exception {
        PersonCenterFragment centre = AccountScreens.personCenter();
        Assert.assertEquals(0L, ((View)centre.getView().findViewById(R.id.noLandingLayout)).getVisibility());
        ((View)centre.getView().findViewById(R.id.txt_login_hospital)).performClick();
        LoginActivity login = AccountScreens.next(centre.getActivity(), LoginActivity.class);
        AccountLoginTest.type(login, "", "123456");
        Assert.assertEquals("\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        AccountLoginTest.type(login, "13800000001", "");
        Assert.assertEquals("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        AccountLoginTest.type(login, "13800000001", "wrong");
        AccountLoginTest.waitFor(() -> "\u5bc6\u7801\u9519\u8bef".equals(ShadowToast.getTextOfLatestToast()));
        Assert.assertFalse(BusinessUtils.isLogined(this.app));
        AccountLoginTest.type(login, "13800000001", "123456");
        AccountLoginTest.waitFor(() -> login.isFinishing());
        Assert.assertEquals("\u767b\u5f55\u6210\u529f", ShadowToast.getTextOfLatestToast());
        Assert.assertEquals("123456", new SharePreferenceUtil(this.app).getPsw());
        String userId = BusinessUtils.getShareUserId(this.app);
        Assert.assertEquals(userId, StubState.SESSIONS.get(BusinessUtils.getLoginUser(this.app, userId).getToken()));
        Assert.assertEquals(0L, ((View)centre.getView().findViewById(R.id.hasLandingLayout)).getVisibility());
        Assert.assertEquals("\u624b\u673a\u53f7 : 13800000001", ((TextView)centre.getView().findViewById(R.id.txt_id)).getText());
    }

    @Test
    public void appLogsStoredUserInAgainAtStart() throws Exception {
        BusinessUtils.setShareUserId(this.app, "no-such-user");
        ((ConvenienceMedicalApplication)this.app).onCreate();
        Assert.assertEquals("\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        AccountLoginTest.logIn();
        StubState.SESSIONS.clear();
        ((ConvenienceMedicalApplication)this.app).onCreate();
        AccountLoginTest.waitFor(() -> StubState.SESSIONS.size() == 1);
        String userId = BusinessUtils.getShareUserId(this.app);
        AccountLoginTest.waitFor(() -> StubState.SESSIONS.containsKey(BusinessUtils.getLoginUser(this.app, userId).getToken()));
        Assert.assertEquals("\u767b\u5f55\u6210\u529f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOut() throws Exception {
        AccountLoginTest.logIn();
        PersonCenterFragment centre = AccountScreens.personCenter();
        ((View)centre.getView().findViewById(R.id.hasLandingLayout)).performClick();
        UserInfoActivity info = AccountScreens.next(centre.getActivity(), UserInfoActivity.class);
        AccountLoginTest.waitFor(() -> "\u7537".equals(((TextView)info.findViewById(R.id.sex_text)).getText().toString()));
        AccountScreens.click(info, "\u9000\u51fa\u767b\u5f55");
        AlertDialog confirm = (AlertDialog)ShadowAlertDialog.getLatestDialog();
        Assert.assertEquals("\u662f\u5426\u786e\u5b9a\u9000\u51fa\u767b\u5f55?", Shadows.shadowOf(confirm).getMessage());
        confirm.getButton(-1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Assert.assertTrue(info.isFinishing());
        Assert.assertFalse(BusinessUtils.isLogined(this.app));
        Assert.assertEquals(0L, ((View)centre.getView().findViewById(R.id.noLandingLayout)).getVisibility());
    }

    @Test
    public void bindWeChatSignInToPhone() throws Exception {
        UMSocialService.authValue = new Bundle();
        HashMap<String, Object> weChatUser = new HashMap<String, Object>();
        weChatUser.put("unionid", "wx-union-new");
        weChatUser.put("nickname", "\u5fae\u4fe1\u7528\u6237");
        weChatUser.put("headimgurl", "http://127.0.0.1:18080/none.png");
        UMSocialService.platformInfo = weChatUser;
        LoginActivity login = AccountLoginTest.personCenterLogin();
        ((View)login.findViewById(R.id.btn_wx_login)).performClick();
        AccountLoginTest.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        BindNumActivity bind = AccountScreens.next(login, BindNumActivity.class);
        ((EditText)bind.findViewById(R.id.txt_id)).setText("13800000001");
        ((View)bind.findViewById(R.id.btn_get_ver_code)).performClick();
        AccountLoginTest.waitFor(() -> VerifyServiceStub.lastCodeTo("13800000001") != null);
        ((EditText)bind.findViewById(R.id.txt_ver_code)).setText(VerifyServiceStub.lastCodeTo("13800000001"));
        ((View)bind.findViewById(R.id.btn_register_next)).performClick();
        AccountLoginTest.waitFor(() -> bind.isFinishing());
        Assert.assertEquals("\u767b\u5f55\u6210\u529f", ShadowToast.getTextOfLatestToast());
        Assert.assertTrue(new SharePreferenceWXUtil(this.app).getUsingWXLogin());
        Assert.assertEquals("13800000001", BusinessUtils.getLoginUser(this.app, BusinessUtils.getShareUserId(this.app)).getTEL());
        BusinessUtils.setShareUserId(this.app, null);
        LoginActivity again = AccountLoginTest.personCenterLogin();
        ((View)again.findViewById(R.id.btn_wx_login)).performClick();
        AccountLoginTest.waitFor(() -> again.isFinishing());
        Assert.assertNull(Shadows.shadowOf(again).getNextStartedActivity());
        Assert.assertTrue(BusinessUtils.isLogined(this.app));
    }

    private static LoginActivity personCenterLogin() {
        PersonCenterFragment centre = AccountScreens.personCenter();
        ((View)centre.getView().findViewById(R.id.txt_login_hospital)).performClick();
        return AccountScreens.next(centre.getActivity(), LoginActivity.class);
    }
}

