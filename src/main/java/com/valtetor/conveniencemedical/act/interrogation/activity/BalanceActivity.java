/*
 * Shows the user's wallet balance and, when opened with a DoctorBean extra, whether a phone
 * consultation can start. init wires the title-bar buttons and the recharge button, runs canCall
 * once with a zero balance, then getMyBalance fetches the real balance and runs canCall again from
 * onAfter. The call screen and RechargeActivity are both started with request code RECHARGE_NUM.
 * onActivityResult reacts only to result code 2001, marking a call as placed and fetching the
 * balance again. After that, back navigation returns 1210 to this screen's caller.
 */
package com.valtetor.conveniencemedical.act.interrogation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.LoadingUtil;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaUserWalletService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetBalanceResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;

/**
 * 余额界面(电话咨询)
 */

@AutoInjecter.ContentLayout(R.layout.balance_activity)
public class BalanceActivity extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.recharge)
    private Button recharge;
    @AutoInjecter.ViewInject(R.id.balance)
    private TextView balance;
    @AutoInjecter.ViewInject(R.id.call)
    private Button call;
    @AutoInjecter.ViewInject(R.id.long_call)
    private TextView long_call;


    /**
     * Request code shared by the recharge and call screens; onActivityResult ignores it and
     * switches on the result code alone.
     */
    private final int RECHARGE_NUM = 1001;
    /**
     * Amount still missing for a ten-minute call, passed to RechargeActivity as the "min" extra;
     * canCall sets it to 0 without a doctor, and it goes negative once the balance covers ten
     * minutes.
     */
    private long mini;
    /**
     * Stays null when the screen was opened without the DoctorBean extra, and canCall then hides
     * all call controls.
     */
    public CmasInquDoc doctorBean = null;
    /**
     * Raw balance from the wallet service; it is 0 until getMyBalance succeeds, and also when the
     * server reports no balance.
     */
    private long User_balance = 0;
    /**
     * Set once a launched screen returns 2001; it makes back navigation return result 1210.
     */
    private boolean CallSuccess = false;
    private LoadingUtil loadingUtil;

    public boolean isCallSuccess() {
        return CallSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        CallSuccess = callSuccess;
    }

    public long getMini() {
        return mini;
    }

    public void setMini(long mini) {
        this.mini = mini;
    }

    public long getUser_balance() {
        return User_balance;
    }

    public void setUser_balance(long user_balance) {
        User_balance = user_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        loadingUtil = new LoadingUtil(this);
        doctorBean = (CmasInquDoc) getIntent().getSerializableExtra("DoctorBean");
        setPageTitle("账户余额");

        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setRightButton("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BalanceActivity.this, HistoryBalanceActivity.class);
                startActivity(intent);
            }
        });

        // This first pass runs before the balance arrives, so with a doctor the call button starts
        // greyed out at 0 minutes until getMyBalance runs canCall again.
        canCall();
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BalanceActivity.this, RechargeActivity.class);
                intent.putExtra("min", getMini());
                startActivityForResult(intent, RECHARGE_NUM);
            }
        });


        getMyBalance();
    }

    /**
     * Rebuilds the call controls from the current balance and doctor; it can run repeatedly
     * because each run replaces the call button's click listener.
     */
    @SuppressLint("SetTextI18n")
    private void canCall() {
        if (doctorBean == null) {
            call.setVisibility(View.GONE);
            long_call.setVisibility(View.GONE);

            setMini(0);
            setRightBtnVisible(View.VISIBLE);
        } else {
            call.setVisibility(View.VISIBLE);
            long_call.setVisibility(View.VISIBLE);
            setRightBtnVisible(View.INVISIBLE);

            // Whole minutes affordable by integer division: a balance of 25000 at a unit price of
            // 1000 shows 25, and 999 at 1000 shows 0.
            long_call.setText("您可拨打电话" + (getUser_balance() / doctorBean.getUnivalent()) + "分钟");
            // Calling needs enough for ten minutes; at a unit price of 1000 the threshold is
            // 10000.
            if (getUser_balance() >= doctorBean.getUnivalent() * 10) {
                //可以直接拨打电话
                call.setBackgroundResource(R.drawable.square_gray_green);
                call.setTextColor(getResources().getColor(R.color.text_button_white));
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BalanceActivity.this, CallHintActivity.class);
                        intent.putExtra("DoctorId", doctorBean.getDoctorId());
                        startActivityForResult(intent, RECHARGE_NUM);
                    }
                });
            } else {
                //不能拨打电话
                call.setBackgroundResource(R.drawable.square_gray_gray);
                call.setTextColor(getResources().getColor(R.color.text_gary));
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.showToastShort(BalanceActivity.this,
                                "你的帐户余额不足以咨询10分钟，至少需要" + MrCodeUtil.twoDecimalPlaces(doctorBean.getUnivalent() / 1000.0) + "元");
                    }
                });
            }
            // Shortfall for ten minutes: a price of 1000 and a balance of 4000 give 6000, while a
            // balance of 25000 gives -15000.
            setMini((doctorBean.getUnivalent() * 10) - getUser_balance());
        }
    }

    @Override
    public void onBackPressed() {
        // This flag is set only after a call screen returned 2001, so plain back navigation leaves
        // the default result.
        if (isCallSuccess()) {
            setResult(1210);
        }
        finish();
        super.onBackPressed();
    }

    /**
     * 获取我的余额
     */
    private void getMyBalance() {
        CmaUserWalletService cma = CmaServiceHandler.serviceOf(CmaUserWalletService.class);
        cma.getBalance(new CmaResult<CmasControlResult<CmasGetBalanceResult>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResult(CmasControlResult<CmasGetBalanceResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    // A missing balance counts as zero, so canCall still has a number to divide.
                    if (result.getResult().getBalance() == null) {
                        setUser_balance(0);
                    } else {
                        setUser_balance(result.getResult().getBalance());
                    }
                    balance.setText("￥" + MrCodeUtil.twoDecimalPlaces(getUser_balance() / 10000.0));
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(BalanceActivity.this, t.getMessage());
            }

            @Override
            public void onAfter() {
                // Re-evaluates call eligibility with the balance just fetched.
                canCall();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, so any screen launched here that returns 2001 triggers a
        // fresh balance fetch; CallHintActivity returns 2001 when a call request was sent and not
        // refused.
        switch (resultCode) {
            case 2001:
                setCallSuccess(true);
                getMyBalance();
                break;
            default:
                break;
        }
    }

}
