package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import cn.jpush.android.api.JPushInterface;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.personcenter.BindNumActivity;
import com.valtetor.conveniencemedical.act.personcenter.SharePreferenceWXUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import java.util.Map;
import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

@AutoInjecter.ContentLayout(value=2130903047)
public class LoginActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=2131230729)
    private EditText txt_id;
    @AutoInjecter.ViewInject(value=2131230741)
    private EditText txt_psw;
    private SharePreferenceUtil spData;
    private SharePreferenceWXUtil spWxData;
    private UMSocialService mController;
    private CmaAuthenService authenService = CmaServiceHandler.serviceOf(CmaAuthenService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle("\u767b\u5f55");
        this.setleftButton(2130837505, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
        this.setRightBtnVisible(8);
        this.spData = new SharePreferenceUtil(this);
        this.spWxData = new SharePreferenceWXUtil(this);
        this.mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    @AutoInjecter.ViewOnClickListener(value=2131230742)
    private void eventLogin() {
        final String username = this.txt_id.getText().toString().trim();
        final String password = this.txt_psw.getText().toString();
        this.authenService.login(new CmaResult<CmasControlResult<CmasLoginResult>>(){

            @Override
            public boolean onBefore() {
                if (TextUtils.isEmpty(username)) {
                    CommonUtils.showToastShort(LoginActivity.this, "\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                    return false;
                }
                if (TextUtils.isEmpty(password)) {
                    CommonUtils.showToastShort(LoginActivity.this, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    return false;
                }
                LoginActivity.this.showProgressDialog("\u767b\u5f55\u4e2d...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasLoginResult> result) throws Throwable {
                if (result != null && result.isSuccessful() && result.getResult() != null) {
                    LoginActivity.this.spData.setPsw(password);
                    LoginActivity.this.spWxData.setUsingWXLogin(false);
                    LoginActivity.this.loginSuccess(result.getResult());
                } else if (result != null) {
                    BusinessUtils.ShowErrorMsg(LoginActivity.this, result);
                } else {
                    CommonUtils.showToastShort(LoginActivity.this, LoginActivity.this.getString(2131099649) + "\uff0c\u767b\u5f55\u5931\u8d25");
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(LoginActivity.this, LoginActivity.this.getString(2131099649) + "\uff0c\u767b\u5f55\u5931\u8d25");
            }

            @Override
            public void onAfter() {
                LoginActivity.this.dismisProgressDialog();
            }
        }, username, MD5.GetMD5Code(password), Build.VERSION.RELEASE, Build.MODEL, ConvenienceMedicalApplication.getApplication().getVersionName(), null);
    }

    @AutoInjecter.ViewOnClickListener(value=2131230743)
    private void eventWXLogin() {
        this.mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener(){

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                LoginActivity.this.mController.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener(){

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        if (status == 200 && info != null) {
                            ThirdAccountInfo thirdAccountInfo = new ThirdAccountInfo();
                            thirdAccountInfo.setUnionId(String.valueOf(info.get("unionid")));
                            thirdAccountInfo.setNickName(String.valueOf(info.get("nickname")));
                            thirdAccountInfo.setHeadImgUrl(String.valueOf(info.get("headimgurl")));
                            LoginActivity.this.spWxData.setWXThirdAccountInfo(thirdAccountInfo);
                            LoginActivity.this.thirdLogin(thirdAccountInfo);
                        } else {
                            CommonUtils.showToastShort(LoginActivity.this, "\u83b7\u53d6\u5fae\u4fe1\u7528\u6237\u4fe1\u606f\u5931\u8d25");
                        }
                    }
                });
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                CommonUtils.showToastShort(LoginActivity.this, "\u5fae\u4fe1\u6388\u6743\u5931\u8d25");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                CommonUtils.showToastShort(LoginActivity.this, "\u5fae\u4fe1\u6388\u6743\u53d6\u6d88");
            }
        });
    }

    private void thirdLogin(final ThirdAccountInfo thirdAccountInfo) {
        this.authenService.thirdLogin(new CmaResult<CmasControlResult<CmasLoginResult>>(){

            @Override
            public boolean onBefore() {
                LoginActivity.this.showProgressDialog("\u767b\u5f55\u4e2d...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasLoginResult> result) throws Throwable {
                if (result != null && result.isSuccessful() && result.getResult() != null) {
                    LoginActivity.this.spWxData.setUsingWXLogin(true);
                    LoginActivity.this.loginSuccess(result.getResult());
                } else {
                    Intent intent = new Intent(LoginActivity.this, BindNumActivity.class);
                    intent.putExtra("ThirdAccountInfo", thirdAccountInfo);
                    LoginActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(LoginActivity.this, LoginActivity.this.getString(2131099649) + "\uff0c\u767b\u5f55\u5931\u8d25");
            }

            @Override
            public void onAfter() {
                LoginActivity.this.dismisProgressDialog();
            }
        }, CmasThirdAccountType.TENCENT_WEIXIN, thirdAccountInfo.getUnionId(), thirdAccountInfo);
    }

    private void loginSuccess(CmasLoginResult loginInfo) {
        BusinessUtils.setLoginUser((Context)this, loginInfo);
        BusinessUtils.setShareUserId(this, loginInfo.getUserId());
        CommonUtils.showToastShort(this, "\u767b\u5f55\u6210\u529f");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_login_success"));
        if (this.spData.getTogbtnMsg() && JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        this.finish();
    }
}

