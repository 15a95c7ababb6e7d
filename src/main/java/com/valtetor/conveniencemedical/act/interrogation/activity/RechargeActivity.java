/*
 * Lets the user top up a wallet balance through Alipay. The amount typed in yuan is checked
 * against a minimum passed in the launching intent, multiplied by 10000 and sent to
 * CmaUserWalletService.recharge, which returns an order string signed by the server. payPost hands
 * that string to the Alipay PayTask on a new thread, and PayHandler turns the reply into a toast
 * and a result code. That code (0, 2001 or 2002) is what the caller receives through setResult,
 * either after a successful payment or when the user backs out.
 */
package com.valtetor.conveniencemedical.act.interrogation.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.interrogation.tools.PayResult;
import com.valtetor.conveniencemedical.act.interrogation.tools.SignUtils;
import com.valtetor.conveniencemedical.util.LoadingUtil;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaUserWalletService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRechargeResult;

/**
 * 充值
 *
 */
@AutoInjecter.ContentLayout(R.layout.recharge_activity)
public class RechargeActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.edit_text)
    private EditText edit_text;
    @AutoInjecter.ViewInject(R.id.hint_text)
    private TextView hint_text;
    /**
     * 跳转小于10分钟时传过来的最小值
     */
    private Long min;
    /**
     * Shows the loading dialog while the recharge request is running.
     */
    private LoadingUtil loadingUtil;
    /**
     * Server-signed Alipay order string. It is cleared in onBefore before each request and filled
     * only when the server reports success, so payPost sees null after a failed or rejected
     * request.
     */
    private String payInfo;
    /**
     * Result handed back to the caller. It stays 0 until a payment reply arrives, then becomes
     * 2001 on status 9000 and 2002 on any other status.
     */
    private int RESULT_CODE = 0;
    /**
     * Created along with the activity on the UI thread, so messages posted from the payment thread
     * are handled on that thread.
     */
    private PayHandler mHandler = new PayHandler();
    public Long getMin() {
        return min;
    }

    public void setMin(Long min) {
        this.min = min;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Message tag for the Alipay reply that payPost posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        loadingUtil = new LoadingUtil(RechargeActivity.this);
        //顺带获取小于10分钟最小值
        setMin(getIntent().getLongExtra("min",0));
        //输入框只能输入小数点后两位
        edit_text.setSelection(edit_text.getText().length());
        MrCodeUtil.setPricePoint(edit_text);

        setPageTitle("账户充值");
        // The title-bar back button goes through onBackPressed, so the current RESULT_CODE is
        // still delivered.
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A minimum of 0, which is the default when the intent has no "min" extra, hides the hint.
        // Any other value shows it, and pay enforces it.
        if (getMin() == 0){
            hint_text.setVisibility(View.INVISIBLE);
        }else{
            hint_text.setVisibility(View.VISIBLE);
        }
    }


    public void pay(View v) {
        // The empty check must come before the two parseDouble calls below, which cannot read an
        // empty string.
        if (TextUtils.isEmpty(edit_text.getText().toString())){
            CommonUtils.showToastShort(RechargeActivity.this,"请输入充值金额");
            return;
        }
        // Amounts are kept in ten-thousandths of a yuan. Entering 0.5 gives 5000, which is
        // rejected when min is 6000.
        if (Double.parseDouble(edit_text.getText().toString()) * 10000 < getMin()){
            CommonUtils.showToastShort(RechargeActivity.this,"输入的充值金额小于拨打可拨打"+ "10分钟");
            return;
        }
        closeSoftKeyboard();
        /**
         * 获取服务端签好的订单
         */
        CmaUserWalletService cma = CmaServiceHandler.serviceOf(CmaUserWalletService.class);
        // The amount argument is rounded after scaling, so 12.34 is sent as 123400 even if the
        // double product falls slightly below that.
        cma.recharge(new CmaResult<CmasControlResult<CmasRechargeResult>>() {

            @Override
            public boolean onBefore() {
                // Clearing the order first stops a previous request's order from being paid again.
                setPayInfo(null);
                loadingUtil.showAlertDialog("加载中...");
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasRechargeResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    /**
                     * 订单由服务端签名，私钥不下发到客户端
                     */
                    setPayInfo(result.getResult().getPayInfo());
                }
                // payPost runs on every result. After an unsuccessful one payInfo is still null,
                // so the user sees the "订单为空" toast and no payment starts.
                payPost();
            }

            @Override
            public void onError(Throwable t) {
                // A network error skips payPost entirely, so no payment is attempted.
                CommonUtils.showToastShort(RechargeActivity.this, getString(R.string.net_error_hint));
            }

            @Override
            public void onAfter() {
                // Dismisses the dialog that onBefore opened.
                loadingUtil.cancelAlertDialog();
            }
        },Math.round(Double.parseDouble(edit_text.getText().toString()) * 10000));

    }

    private void payPost(){
        if (!TextUtils.isEmpty(getPayInfo())){
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    // The reply string goes back through mHandler, so the toasts and finish() in
                    // handleMessage run on the UI thread and not on this worker thread.
                    String result = alipay.pay(getPayInfo());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else{
            CommonUtils.showToastShort(RechargeActivity.this,"订单为空");
        }
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     */
    public String sign(String content, String RSA_PRIVATE) {
        // Delegates RSA signing of the content to SignUtils using the given key.
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    public String getSignType() {
        // Fixed sign-type parameter, written in the key="value" form of an Alipay order string.
        return "sign_type=\"RSA\"";
    }
    /**
     * 支付宝回调Handler处理
     */
    @SuppressLint("HandlerLeak") private class PayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the SDK's reply string, and only its resultStatus decides
                    // the outcome.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    //支付成功，返回码为2001
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, 2001 is set and the activity closes at once, so the caller
                        // gets the code without the user pressing back.
                        RESULT_CODE = 2001;
                        Toast.makeText(RechargeActivity.this, "支付成功", 0).show();
                        setResult(RESULT_CODE);
                        finish();
                    } else {
                        // On any other status the code becomes 2002 and the activity stays open,
                        // so the user can try again. The caller receives 2002 when the user backs
                        // out.
                        RESULT_CODE = 2002;
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechargeActivity.this, "支付结果确认中", 0).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(RechargeActivity.this, "支付失败", 0).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object came with the message, converted to text.
                    Toast.makeText(RechargeActivity.this, "检查结果为：" + msg.obj, 0).show();
                    break;
                }
                default:
                    break;
            }
        };
    }
    @Override
    public void onBackPressed() {
        // The result must be set before the activity finishes, otherwise the caller would not
        // receive the latest code.
        setResult(RESULT_CODE);
        finish();
        super.onBackPressed();
    }
}
