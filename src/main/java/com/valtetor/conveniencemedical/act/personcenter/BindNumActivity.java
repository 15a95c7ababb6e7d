/*
 * Lets a user link a WeChat account to a phone number and log in through it. Tapping the code
 * button checks the typed number and requests an SMS code for binding. A successful request saves
 * the returned verify session and phone number in the fields and in preferences, then starts a
 * countdown on the button. Tapping next sends the code, that session and the ThirdAccountInfo from
 * the intent to bindThirdAccount. On success the activity stores the login, registers a push alias
 * and resumes push if needed, then closes itself and LoginActivity.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Set;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.CmaVerifyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

@AutoInjecter.ContentLayout(R.layout.activity_bind_num)
public class BindNumActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.txt_id)
    private EditText mobileEditText;
    @AutoInjecter.ViewInject(R.id.txt_ver_code)
    private EditText verifyCodeEditText;
    @AutoInjecter.ViewInject(R.id.btn_get_ver_code)
    private Button sendVerifyCodeButton;
    /**
     * Shows the agreement sentence with its clickable app name, and its message queue also runs
     * the setAlias work.
     */
    @AutoInjecter.ViewInject(R.id.pt_text)
    private TextView pt_text;

    public static final int HANDLER_MSG_ID_CHECK_TEL = 1001;
    public static final int HANDLER_MSG_ID_GET_VCODE = 1002;
    /**
     * Seconds left before a new code can be requested; startVerifyCodeTimer sets it to 120 before
     * any countdown is shown.
     */
    private int second = 60;
    /**
     * Set in onDestroy; the countdown runnable checks it so a tick queued before teardown neither
     * touches the button nor posts another tick.
     */
    private boolean destory = false;
    /**
     * Created once on the first countdown and reused by every later countdown.
     */
    private Runnable countDownRunnable;
    private SharePreferenceUtil mSharePreferenceUtil;
    /**
     * Written by a successful code request and passed to bindThirdAccount. init loads it from
     * preferences, so a session from an earlier visit is sent if no new code is requested, and a
     * new request clears it to empty first.
     */
    private String verifySession;
    private String verifyPhone;
    private SharePreferenceUtil spData;
    private SharePreferenceWXUtil spWxData;
    /**
     * Read from the "ThirdAccountInfo" intent extra; eventNext reads its union id and also passes
     * the whole object, so the activity needs this extra before next is tapped.
     */
    private ThirdAccountInfo mThirdAccountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("绑定手机号");
        spData = new SharePreferenceUtil(this);
        spWxData = new SharePreferenceWXUtil(this);
        mThirdAccountInfo = (ThirdAccountInfo) getIntent().getSerializableExtra("ThirdAccountInfo");
        init();
    }

    /**
     * Restores the saved session and phone, makes the back arrow finish the activity, hides the
     * right button and builds the agreement text.
     */
    private void init() {

        mSharePreferenceUtil = new SharePreferenceUtil(this);
        verifySession = mSharePreferenceUtil.getVerifySession();
        verifyPhone =  mSharePreferenceUtil.getVerifyPhone();
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destory = true;
    }

    /**
     * Example: the button shows 120 seconds at once, then 119 after one second, and so on; on the
     * 120th tick second reaches 0, the label resets, the button is enabled again and no further
     * tick is posted.
     */
    private void startVerifyCodeTimer() {
        second = 120;
        sendVerifyCodeButton.setEnabled(false);
        sendVerifyCodeButton.setText("倒计时" + second + "秒");
        if (countDownRunnable == null) {
            countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!destory) {
                        second--;
                        if (second <= 0) {
                            sendVerifyCodeButton.setText("获取验证码");
                            sendVerifyCodeButton.setEnabled(true);
                        } else {
                            sendVerifyCodeButton.setText("倒计时" + second + "秒");
                            sendVerifyCodeButton.postDelayed(countDownRunnable, 1000);
                        }
                    }
                }
            };
        }
        // The first tick is posted one second after the start; each later tick is posted by the
        // runnable itself until zero.
        sendVerifyCodeButton.postDelayed(countDownRunnable, 1000);
    }

    @AutoInjecter.ViewOnClickListener(R.id.btn_get_ver_code)
    private void eventGetVerCode() {

        // The number is trimmed before the empty and format checks, so surrounding spaces are
        // neither rejected nor sent.
        final String mobile = mobileEditText.getText().toString().trim();
        CmaVerifyService cmaVerifyService = CmaServiceHandler.serviceOf(CmaVerifyService.class);
        cmaVerifyService.sendVerifySms(new CmaResult<CmasControlResult<CmasSendVerifyCodeResult>>() {
            @Override
            public boolean onBefore() {
                if (TextUtils.isEmpty(mobile)) {
                    CommonUtils.showToastShort(BindNumActivity.this, "手机号码不能为空");
                    return false;
                }
                if (!CommonUtils.isMobileNO(mobile)) {
                    CommonUtils.showToastShort(BindNumActivity.this, "手机号码格式错误");
                    return false;
                }
                showProgressDialog("验证电话号...", false);
                // The old session is cleared before the request, so a failed request leaves no
                // stale session for bindThirdAccount.
                verifySession = "";
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasSendVerifyCodeResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    // The session and phone go into the fields and into preferences, so init can
                    // restore them if the activity is created again.
                    startVerifyCodeTimer();
                    verifySession = result.getResult().getVerifySession();
                    mSharePreferenceUtil.setVerifySession(verifySession);
                    verifyPhone =mobile;
                    mSharePreferenceUtil.setVerifyPhone(verifyPhone);
                } else {
                    BusinessUtils.ShowErrorMsg(BindNumActivity.this, result);
                }
            }

            @Override
            public void onError(Throwable t) {
                String msg = getString(R.string.net_error_hint) + "，获取验证码失败";
                CommonUtils.showToastShort(BindNumActivity.this, msg);
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, mobile, CmasVerifyCodeUsage.BIND_THIRD_ACCOUNT);

    }

    @AutoInjecter.ViewOnClickListener(R.id.btn_register_next)
    private void eventNext() {
        // The union id, verifySession and this code are all read when next is tapped, before
        // onBefore checks the code.
        final String verifyCode = verifyCodeEditText.getText().toString().trim();

        CmaAccountService accountService = CmaServiceHandler.serviceOf(CmaAccountService.class);
        accountService.bindThirdAccount(new CmaResult<CmasControlResult<CmasRegisterAccountResult>>(){
            @Override
            public boolean onBefore() {
                if (TextUtils.isEmpty(verifyCode)) {
                    CommonUtils.showToastShort(BindNumActivity.this, "请输入验证码");
                    return false;
                }
                 return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasRegisterAccountResult> loginResult) throws Throwable {
                // A non-null successful result with a body logs in; a non-null failure shows the
                // server error; a null result shows the network-error toast.
                if (loginResult != null && loginResult.isSuccessful() && loginResult.getResult() != null ) {
                    CmasLoginResult result=loginResult.getResult();
                    // The alias is the user id with hyphens removed, so an id such as "ab-12-cd"
                    // registers as "ab12cd".
                    setAlias(result.getUserId().replaceAll("-", ""));
                    BusinessUtils.setLoginUser(BindNumActivity.this, result);
                    BusinessUtils.setShareUserId(BindNumActivity.this, result.getUserId());
                    CommonUtils.showToastShort(BindNumActivity.this,"登录成功");
                    LocalBroadcastManager.getInstance(BindNumActivity.this).sendBroadcast(new Intent(ACTION_LOGIN_SUCCESS));
                    spWxData.setUsingWXLogin(true);
                    // Push is resumed only when the stored push toggle is on and JPush reports
                    // that push is stopped.
                    boolean ispush=spData.getTogbtnMsg();
                    if(ispush && JPushInterface.isPushStopped(BindNumActivity.this)){
                        JPushInterface.resumePush(BindNumActivity.this);
                    }
                    // LoginActivity is finished as well, so going back does not return to the
                    // login screen after a successful bind.
                    ActivityManage.getInstance().finishActivity(LoginActivity.class);
                    finish();
                }else if(loginResult!=null){
                    BusinessUtils.ShowErrorMsg(BindNumActivity.this,loginResult);
                }else{
                    CommonUtils.showToastShort(BindNumActivity.this, getString(R.string.net_error_hint) + "，登录失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                 String msg = getString(R.string.net_error_hint) + "，校验验证码失败";
                ToastUtil.showToastImmediately(BindNumActivity.this, "验证码错误,请重新获取！");
                CommonUtils.showToastShort(BindNumActivity.this, msg);
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        },CmasThirdAccountType.TENCENT_WEIXIN,mThirdAccountInfo.getUnionId(),verifySession,verifyCode,mThirdAccountInfo);
    }

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Handles the result of the alias request: code 0 ends the work and code 6002 starts another
     * attempt.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;

                // Each 6002 reply queues another setAlias with the same alias, so attempts repeat
                // for as long as that code comes back.
                case 6002:
                    // retry setting the alias
                    setAlias(alias);
                    break;

                default:
                    String logs = "Failed with errorCode = " + code;

            }

        }
    };

    /**
     * Posts the JPush call to pt_text's queue so it runs on the main thread; it serves both the
     * first attempt after login and every retry from mAliasCallback.
     */
    private void setAlias(final String alias) {
        pt_text.post(new Runnable() {
            @Override
            public void run() {
                System.out.println("Set alias in handler.");
                System.out.println("别名设置成功");
                JPushInterface.setAliasAndTags(getApplicationContext(), alias, null, mAliasCallback);
            }
        });
    }


    private void initView() {

        // Example: the seven characters before the opening quote plus the quote give index 8, so
        // for a four-character app name the span covers indices 8 to 12, exactly the name.
        SpannableString spStr = new SpannableString("注册即视为同意" + "“" + getString(R.string.app_name) + "”使用协议及相关服务条款！");
        ClickableSpan clickSpan = new LineClickSpan();
        // the clickable part is the app name after the opening quote
        spStr.setSpan(clickSpan, 8, getString(R.string.app_name).length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pt_text.append(spStr);
        // Without LinkMovementMethod the TextView does not deliver clicks to the ClickableSpan.
        pt_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Draws the span underlined in the paint's link colour, and a tap opens
     * RegistryProtocolActivity.
     */
    class LineClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(BindNumActivity.this,RegistryProtocolActivity.class);
            startActivity(intent);
        }
    }

}
