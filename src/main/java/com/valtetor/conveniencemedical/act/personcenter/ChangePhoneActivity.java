/*
 * Changes the account's phone number in two server steps. The current number comes from the
 * UserBean extra, and the code button requests an SMS code for MODIFY_MOBILE. The send session
 * that comes back is then exchanged by UpPassWord for a validated session, and verify submits that
 * with the new number. A java.util.Timer task counts the resend wait down on a background thread
 * and sends message 6001 to a Handler, which updates the button on the main thread. Leaving
 * through onBackPressed returns resultCode, which is 2016 after a successful change and 2015
 * otherwise.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.Timer;
import java.util.TimerTask;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.CmaVerifyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

/**
 *  更换手机号码
 *
 * Changes the account's phone number. A code is sent to the current number, checked, and then
 * the new number typed twice is submitted.
 */
@AutoInjecter.ContentLayout(R.layout.change_phone_layout)
public class ChangePhoneActivity extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.send_message)
    Button sendMessage;
    @AutoInjecter.ViewInject(R.id.phoneNumberText)
    TextView phoneNumberText;
    @AutoInjecter.ViewInject(R.id.identifying_code)
    EditText identifyingCode;
    @AutoInjecter.ViewInject(R.id.txt_new_pass2)
    EditText newPhoneText2;
    @AutoInjecter.ViewInject(R.id.txt_new_pass)
    EditText newPhoneText;

    /**
     * Set to 120 by startVerCodeTimer, decremented on the timer thread and read by the handler on
     * the main thread.
     */
    private int second = 60;//验证码时间
    /**
     * Null while no countdown runs; created when a countdown starts and cancelled and cleared at
     * zero or in onDestroy.
     */
    private Timer timerForVerCode = null;
    private String phoneNum = "";
    /**
     * Holds the send session from eventGetVerCode until checkVerifyCode succeeds, then the
     * validated session that verify submits.
     */
    private String verifySession;
    private handler handler = new handler();
    /**
     * Reported to the caller by onBackPressed: 2015 by default and 2016 once modifyMobile
     * succeeds.
     */
    private int resultCode = 2015;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setPageTitle("手机号");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The activity needs a UserBean extra; its TEL is shown and is also the number
        // eventGetVerCode sends the code to.
        UserBean userBean = (UserBean) getIntent().getSerializableExtra("UserBean");
        phoneNum = userBean.getTEL();
        phoneNumberText.setText(phoneNum);
    }

    /**
     * Runs only after checkVerifyCode succeeds. It sends the validated session and the new number
     * from newPhoneText.
     */
    private void verify(){
        CmaAccountService service = CmaServiceHandler.serviceOf(CmaAccountService.class);


        service.modifyMobile(new CmaResult<CmasControlResult<?>>(){
            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                // Success sets 2016 before onBackPressed, so the caller receives 2016 as the
                // activity closes.
                if (result.isSuccessful()) {
                    resultCode = 2016;
                    onBackPressed();
                } else {
                    MrCodeUtil.showToastShort(ChangePhoneActivity.this,result.getErrorMessage() );
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(ChangePhoneActivity.this, getString(R.string.net_error_hint) + "，修改手机号失败");
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        },verifySession,newPhoneText.getText().toString());
    }

    public void UpPassWord(View view) {
        CmaVerifyService verifyService = CmaServiceHandler.serviceOf(CmaVerifyService.class);
        verifyService.checkVerifyCode(new CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>>() {
            @Override
            public boolean onBefore() {
                // The button shows this label when it is idle again, so a code whose 120-second
                // countdown has ended also counts as not requested.
                if("获取验证码".equals(sendMessage.getText().toString())){
                    MrCodeUtil.showToastShort(ChangePhoneActivity.this, "没有获取验证码");
                    return false;
                }
                if (TextUtils.isEmpty(identifyingCode.getText().toString())) {
                    MrCodeUtil.showToastShort(ChangePhoneActivity.this, "验证码不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(newPhoneText.getText().toString())) {
                    MrCodeUtil.showToastShort(ChangePhoneActivity.this, "手机号不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(newPhoneText2.getText().toString())) {
                    MrCodeUtil.showToastShort(ChangePhoneActivity.this, "确认手机号不能为空");
                    return false;
                }
                // The two entries are compared exactly without trimming, so "123" and "123 " count
                // as different numbers.
                if(!newPhoneText2.getText().toString().equals(newPhoneText.getText().toString())){
                    MrCodeUtil.showToastShort(ChangePhoneActivity.this, "两次手机号不一致");
                    return false;
                }
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasCheckVerifyCodeResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    // The validated session replaces the send session before verify reads it; a
                    // failed check leaves the send session in place for another try.
                    verifySession = result.getResult().getValidatedSession();
                    verify();
                } else {
                    MrCodeUtil.showToastShort(ChangePhoneActivity.this, result.getErrorMessage() + "");
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(ChangePhoneActivity.this, getString(R.string.net_error_hint) + "，校验验证码失败");
            }

            @Override
            public void onAfter() {

            }
        }, verifySession, identifyingCode.getText().toString());
    }


    /**
     * Its View parameter is not used; it starts the same code request as eventGetVerCode.
     */
    public void sendIdentifyCode(View view) {
        eventGetVerCode();
    }

    private void eventGetVerCode() {

        final String mobile = phoneNumberText.getText().toString().trim();
        CmaVerifyService cmaVerifyService = CmaServiceHandler.serviceOf(CmaVerifyService.class);
        cmaVerifyService.sendVerifySms(new CmaResult<CmasControlResult<CmasSendVerifyCodeResult>>() {
            @Override
            public boolean onBefore() {
                if (TextUtils.isEmpty(mobile)) {
                    CommonUtils.showToastShort(ChangePhoneActivity.this, "手机号码不能为空");
                    return false;
                }
                if (!CommonUtils.isMobileNO(mobile)) {
                    CommonUtils.showToastShort(ChangePhoneActivity.this, "手机号码格式错误");
                    return false;
                }
                showProgressDialog("验证电话号...", false);
                verifySession = "";
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasSendVerifyCodeResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    startVerCodeTimer();
                    // The session is kept only in this field, not in preferences, so a new
                    // instance of the activity starts without it.
                    verifySession = result.getResult().getVerifySession();
                } else {
                    BusinessUtils.ShowErrorMsg(ChangePhoneActivity.this, result);
                }
            }

            @Override
            public void onError(Throwable t) {
                String msg = getString(R.string.net_error_hint) + "，获取验证码失败";
                Log.e("send verify code", msg, t);
                CommonUtils.showToastShort(ChangePhoneActivity.this, msg);
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, mobile, CmasVerifyCodeUsage.MODIFY_MOBILE);
    }


    /**
     * Cancels and clears the timer; when it is already null, calling it again does nothing.
     */
    private void StopVerCodeTimer() {
        if (timerForVerCode != null) {
            timerForVerCode.cancel();
            timerForVerCode = null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void startVerCodeTimer() {
        // A timer that already exists is reused, and the new task is added to it.
        if (timerForVerCode == null) {
            timerForVerCode = new Timer();
        }
        second = 120;
        sendMessage.setEnabled(false);
        sendMessage.setText("倒计时" + second + "秒");
        // The first tick comes one second after the start and then one every second.
        timerForVerCode.schedule(new VerCodeTimerTask(), 1000, 1000);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it is in place when the activity
        // finishes; the back arrow also goes through here.
        setResult(resultCode);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        StopVerCodeTimer();
        super.onDestroy();
    }

    /**
     * Example: starting from 120, the first run leaves 119 and sends a message; the 120th run
     * reaches 0, cancels the timer and still sends its message.
     */
    private class VerCodeTimerTask extends TimerTask {
        @Override
        public void run() {
            second--;
            if (second == 0) {
                StopVerCodeTimer();
            }
            // Views are updated only by the handler on the main thread, so the timer thread passes
            // each tick on as message 6001.
            Message message = new Message();
            message.what = 6001;
            handler.sendMessage(message);
        }
    }

    @SuppressLint("HandlerLeak")
    private class handler extends Handler {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 6001:
                        // At zero or below, the idle label and the enabled button come back, which
                        // also reopens the UpPassWord check on the label.
                        if (second <= 0) {
                            sendMessage.setText("获取验证码");
                            sendMessage.setEnabled(true);
                        } else {
                            sendMessage.setText("倒计时" + second + "秒");

                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
