/*
 * Runs a call-back phone consultation: it shows the server's hint text, and the call button asks
 * the server to ring the user back and connect the doctor. While that request is pending, a dialog
 * that cannot be cancelled counts down from 60 seconds. A Timer thread drives the countdown and
 * posts each tick to TimeHandler on the main thread. The dialog closes on Done, on Cancel, when
 * the countdown reaches zero, when the phone goes idle, or when the call request fails, and each
 * close stops the timer. resultCode records whether a call request stands and is returned to the
 * caller on back.
 */
package com.valtetor.conveniencemedical.act.interrogation.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.receiver.PushReceiver;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaCallService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCallAlertResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 电话咨询提示
 */
@AutoInjecter.ContentLayout(R.layout.call_hint_layout)
public class CallHintActivity extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.call)
    private Button call;
    @AutoInjecter.ViewInject(R.id.hint_text)
    private TextView hint_text;
    private String phone;
    private TextView call_text;

    /**
     * Returned to the caller on back: 2001 after a call request was sent and not refused, 1001
     * otherwise; BalanceActivity fetches the balance again on 2001.
     */
    private int resultCode = 1001;

    private String doctorId;//选中医生的id
    private AlertDialog alertDialog = null;//正在通话中的弹窗

    /**
     * One service instance serves the alert, call and cancel requests.
     */
    private CmaCallService service = CmaServiceHandler.serviceOf(CmaCallService.class);

    /**
     * Created with the activity on the main thread, so its messages are handled there and may
     * update views.
     */
    private TimeHandler handler = new TimeHandler();

    /**
     * Seconds left in the countdown; the Timer thread writes it and the handler reads it.
     */
    private int time = 60;

    /**
     * Null whenever no countdown runs; a cancelled Timer cannot schedule again, so
     * StopVerCodeTimer clears it and startVerCodeTimer then creates a new one.
     */
    private Timer timerForVerCode = null;

    /**
     * False until the base class reports the network state, so cancelling before the first report
     * shows the no-network dialog.
     */
    private boolean isHaveNet;

    @SuppressLint("HandlerLeak")
    private class TimeHandler extends Handler {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // VerCodeTimerTask posts this message once per second to refresh the countdown
                // text in the dialog.
                case 1:
                    call_text.setText("回拨呼叫中（" + time + "秒），请稍候...");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setPageTitle("电话咨询");

        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String id = BusinessUtils.getShareUserId(CallHintActivity.this);
        UserBean userBean = BusinessUtils.getLoginUser(CallHintActivity.this, id);
        // Keeps the phone number from index 7 on, so an 11-character number yields its last four
        // characters for the fallback hint.
        phone = userBean.getTEL().substring(7);

        doctorId = getIntent().getStringExtra("DoctorId");
        service.alert(new CmaResult<CmasControlResult<CmasCallAlertResult>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasCallAlertResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    hint_text.setText(result.getResult().getAlert());
                } else {
                    // Fallback text for a result the server marks unsuccessful, naming the phone
                    // ending that will be called back; on a network error onError leaves the hint
                    // unchanged.
                    hint_text.setText("点击「开始拨打」后，将接收到一个回拨电话，接听后为你接通医生，再进行咨询，在等待医生接听过程中不计时。会回拨到登录帐号(尾号为" + phone + ")手机上，请保持手机畅通");
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onAfter() {

            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallNow();
            }
        });

        // When the phone returns to idle, for example after the call-back ends, the progress
        // dialog closes, and its dismiss listener then stops the countdown.
        PushReceiver.setListener(new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        break;

                }
            }

        });
    }

    @Override
    public void OnNetWorkListen(boolean isNetWork) {
        super.OnNetWorkListen(isNetWork);
        // cancelCall reads this value to decide whether to attempt the cancel request.
        isHaveNet = isNetWork;
    }

    /**
     * 马上呼叫
     */
    private void CallNow() {
        service.call(new CmaResult<CmasControlResult<?>>() {
            @Override
            public boolean onBefore() {
                // The result code switches to 2001 before the server answers; a refusal or an
                // error sets it back to 1001.
                time = 60;
                showProgress();
                resultCode = 2001;
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                // A refusal closes the dialog and resets the result, so the caller does not treat
                // it as a placed call.
                if (!result.isSuccessful()) {
                    MrCodeUtil.showErrorToast(CallHintActivity.this, result.getErrorMessage());
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    resultCode = 1001;
                }
            }

            @Override
            public void onError(Throwable t) {
                MrCodeUtil.showErrorToast(CallHintActivity.this, getString(R.string.net_error_hint));
                if (alertDialog != null)
                    alertDialog.dismiss();
                resultCode = 1001;
            }

            @Override
            public void onAfter() {

            }
        }, doctorId);
    }

    /**
     * 取消回拨电话
     */
    private void cancelCall() {
        service.cancel(new CmaResult<CmasControlResult<?>>() {
            @Override
            public boolean onBefore() {
                // Without network, onBefore returns false, unlike every other request in this
                // file, and the user is told to hang up with the phone's own call screen instead.
                if (!isHaveNet) {
                    showAlertDialog(R.drawable.logo, "提示", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "你可能正在通话，当前网络不可用，请使用手机的电话功能挂机", true);
                    return false;
                }
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                if (!result.isSuccessful()) {
                    MrCodeUtil.showErrorToast(CallHintActivity.this, result.getErrorMessage());
                    resultCode = 1001;
                }
            }

            @Override
            public void onError(Throwable t) {
                MrCodeUtil.showErrorToast(CallHintActivity.this, getString(R.string.net_error_hint));
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 电话状态提示
     */
    private void showProgress() {
        // The dialog is shown first and then given the calling layout; cancelable and
        // touch-outside are turned off, so only the buttons, the countdown or a call-state change
        // close it.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();

        View view = LinearLayout.inflate(this, R.layout.calling_layout, null);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);


        Button done = (Button) view.findViewById(R.id.done);
        call_text = (TextView) view.findViewById(R.id.call_text);
        Button cancel = (Button) view.findViewById(R.id.cancel);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Sends the cancel request and closes the dialog at once, without waiting for the server's
        // answer.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCall();
                alertDialog.dismiss();
            }
        });

        // Stops the countdown whenever the dialog closes, whichever path closed it.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StopVerCodeTimer();
            }
        });
        startVerCodeTimer();
        
        BigDecimal bg = new BigDecimal("1000.3456");
        bg = bg.multiply(new BigDecimal(10000));
        bg.toString();

    }

    private class VerCodeTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread every second after a one-second delay; after 60 ticks time
            // reaches 0, the timer stops and the dialog closes, and the final message still sets
            // the text to 0 seconds.
            time--;
            if (time == 0) {
                StopVerCodeTimer();
            }
            handler.sendEmptyMessage(1);
        }
    }

    private void startVerCodeTimer() {
        if (timerForVerCode == null) {
            timerForVerCode = new Timer();
        }
        time = 60;
        timerForVerCode.schedule(new VerCodeTimerTask(), 1000, 1000);
    }

    private void StopVerCodeTimer() {
        if (timerForVerCode != null) {
            timerForVerCode.cancel();
            timerForVerCode = null;
        }
        // Dismissing here covers the timeout path; when StopVerCodeTimer is called from the
        // dismiss listener, the dialog is already closed.
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its task does not keep posting to the handler after the activity is
        // gone.
        StopVerCodeTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Reports whether a call request stands, so BalanceActivity can refresh the balance.
        setResult(resultCode);
        super.onBackPressed();
    }
}
