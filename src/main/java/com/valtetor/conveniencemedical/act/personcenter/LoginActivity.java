/*
 * Logs the user in by account and password, or through WeChat OAuth via the Umeng social service
 * followed by a third-party login. Both paths end in loginSuccess, which stores the login,
 * broadcasts it locally and closes the screen. The account path saves the plain password and
 * clears the WeChat flag. The WeChat path saves the third-party info and sets that flag.
 */
package com.valtetor.conveniencemedical.act.personcenter;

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
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Map;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

/**
 * 登录：手机号+密码登录，或微信登录（未绑定手机号时转到绑定手机号界面）。
 */
@AutoInjecter.ContentLayout(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.txt_id)
    private EditText txt_id;
    @AutoInjecter.ViewInject(R.id.txt_psw)
    private EditText txt_psw;

    private SharePreferenceUtil spData;
    private SharePreferenceWXUtil spWxData;
    private UMSocialService mController;
    /**
     * Created once with the activity and shared by the account login and the third-party login
     * calls.
     */
    private CmaAuthenService authenService = CmaServiceHandler.serviceOf(CmaAuthenService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("登录");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        spData = new SharePreferenceUtil(this);
        spWxData = new SharePreferenceWXUtil(this);
        // Fetched once in onCreate; eventWXLogin depends on it being set.
        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    @AutoInjecter.ViewOnClickListener(R.id.btn_login)
    private void eventLogin() {
        // Only the user name is trimmed. The password is used exactly as typed, both for the MD5
        // that is sent and for the copy saved locally.
        final String username = txt_id.getText().toString().trim();
        final String password = txt_psw.getText().toString();
        // Sends the MD5 of the password along with the OS release, the device model and the app
        // version name; the last argument is passed as null.
        authenService.login(new CmaResult<CmasControlResult<CmasLoginResult>>() {
            @Override
            public boolean onBefore() {
                // A false return is how empty input stops the login. The progress dialog opens
                // only when both fields are filled.
                if (TextUtils.isEmpty(username)) {
                    CommonUtils.showToastShort(LoginActivity.this, "用户名不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(password)) {
                    CommonUtils.showToastShort(LoginActivity.this, "密码不能为空");
                    return false;
                }
                showProgressDialog("登录中...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasLoginResult> result) throws Throwable {
                // Only a successful result with a body logs the user in. A failed result shows the
                // server's error, and a null result is treated like a network failure.
                if (result != null && result.isSuccessful() && result.getResult() != null) {
                    // 自动登录时取出明文密码再做MD5
                    spData.setPsw(password);
                    // Clears the WeChat-login flag that the third-party path sets, so the stored
                    // state matches this account login.
                    spWxData.setUsingWXLogin(false);
                    loginSuccess(result.getResult());
                } else if (result != null) {
                    BusinessUtils.ShowErrorMsg(LoginActivity.this, result);
                } else {
                    CommonUtils.showToastShort(LoginActivity.this, getString(R.string.net_error_hint) + "，登录失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(LoginActivity.this, getString(R.string.net_error_hint) + "，登录失败");
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, username, MD5.GetMD5Code(password), Build.VERSION.RELEASE, Build.MODEL,
                ConvenienceMedicalApplication.getApplication().getVersionName(), null);
    }

    @AutoInjecter.ViewOnClickListener(R.id.btn_wx_login)
    private void eventWXLogin() {
        // Works in two steps: OAuth authorisation first, then a profile fetch inside its
        // onComplete, and thirdLogin runs only when both succeed. An error or cancellation in the
        // authorisation only shows a toast.
        mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                mController.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Status 200 with a non-null map is the only profile result accepted. Any
                        // other status shows a failure toast and stops here.
                        if (status == 200 && info != null) {
                            ThirdAccountInfo thirdAccountInfo = new ThirdAccountInfo();
                            // String.valueOf turns a missing key into the text "null" rather than
                            // a null field, so an absent unionid would be sent as that text.
                            thirdAccountInfo.setUnionId(String.valueOf(info.get("unionid")));
                            thirdAccountInfo.setNickName(String.valueOf(info.get("nickname")));
                            thirdAccountInfo.setHeadImgUrl(String.valueOf(info.get("headimgurl")));
                            // The profile is saved before the server call, so it is kept even if
                            // the account still needs binding.
                            spWxData.setWXThirdAccountInfo(thirdAccountInfo);
                            thirdLogin(thirdAccountInfo);
                        } else {
                            CommonUtils.showToastShort(LoginActivity.this, "获取微信用户信息失败");
                        }
                    }
                });
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                CommonUtils.showToastShort(LoginActivity.this, "微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                CommonUtils.showToastShort(LoginActivity.this, "微信授权取消");
            }
        });
    }

    private void thirdLogin(final ThirdAccountInfo thirdAccountInfo) {
        // The account type is fixed to TENCENT_WEIXIN, and the union id is passed both on its own
        // and inside the info object.
        authenService.thirdLogin(new CmaResult<CmasControlResult<CmasLoginResult>>() {
            @Override
            public boolean onBefore() {
                showProgressDialog("登录中...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasLoginResult> result) throws Throwable {
                // Any other outcome, including a failed or null result, is taken as an unbound
                // account and opens BindNumActivity with the collected profile. This screen is not
                // finished and stays behind it.
                if (result != null && result.isSuccessful() && result.getResult() != null) {
                    spWxData.setUsingWXLogin(true);
                    loginSuccess(result.getResult());
                } else {
                    // 微信号还没有绑定手机号
                    Intent intent = new Intent(LoginActivity.this, BindNumActivity.class);
                    intent.putExtra("ThirdAccountInfo", thirdAccountInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(LoginActivity.this, getString(R.string.net_error_hint) + "，登录失败");
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, CmasThirdAccountType.TENCENT_WEIXIN, thirdAccountInfo.getUnionId(), thirdAccountInfo);
    }

    private void loginSuccess(CmasLoginResult loginInfo) {
        // The user and the share user id are stored before ACTION_LOGIN_SUCCESS is broadcast, so
        // that state is already saved when the broadcast goes out.
        BusinessUtils.setLoginUser(this, loginInfo);
        BusinessUtils.setShareUserId(this, loginInfo.getUserId());
        CommonUtils.showToastShort(this, "登录成功");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_LOGIN_SUCCESS));
        // Push is resumed only when the user's message toggle is on and push is currently stopped;
        // otherwise its state is left alone.
        if (spData.getTogbtnMsg() && JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        finish();
    }
}
