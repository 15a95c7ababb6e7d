package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

@AutoInjecter.ContentLayout(value=2130903044)
public class ChangePassActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=2131230734)
    private EditText txt_old_pass;
    @AutoInjecter.ViewInject(value=2131230735)
    private EditText txt_new_pass;
    @AutoInjecter.ViewInject(value=2131230736)
    private EditText txt_new_pass2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle("\u4fee\u6539\u5bc6\u7801");
        this.setleftButton(2130837505, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ChangePassActivity.this.finish();
            }
        });
        this.setRightBtnVisible(8);
    }

    @AutoInjecter.ViewOnClickListener(value=2131230737)
    private void eventChangePass() {
        final String oldPass = this.txt_old_pass.getText().toString();
        final String newPass = this.txt_new_pass.getText().toString();
        final String newPass2 = this.txt_new_pass2.getText().toString();
        CmaAccountService service = CmaServiceHandler.serviceOf(CmaAccountService.class);
        service.modifyPassword(new CmaResult<CmasControlResult<?>>(){

            @Override
            public boolean onBefore() {
                if (TextUtils.isEmpty(oldPass)) {
                    CommonUtils.showToastShort(ChangePassActivity.this, "\u539f\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    return false;
                }
                if (TextUtils.isEmpty(newPass)) {
                    CommonUtils.showToastShort(ChangePassActivity.this, "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    return false;
                }
                if (!newPass.equals(newPass2)) {
                    CommonUtils.showToastShort(ChangePassActivity.this, "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
                    return false;
                }
                ChangePassActivity.this.showProgressDialog("\u4fee\u6539\u4e2d...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                if (result.isSuccessful()) {
                    new SharePreferenceUtil(ChangePassActivity.this).setPsw(newPass);
                    CommonUtils.showToastShort(ChangePassActivity.this, "\u4fee\u6539\u6210\u529f");
                    ChangePassActivity.this.finish();
                } else {
                    BusinessUtils.ShowErrorMsg(ChangePassActivity.this, result);
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(ChangePassActivity.this, ChangePassActivity.this.getString(2131099649) + "\uff0c\u4fee\u6539\u5bc6\u7801\u5931\u8d25");
            }

            @Override
            public void onAfter() {
                ChangePassActivity.this.dismisProgressDialog();
            }
        }, MD5.GetMD5Code(oldPass), MD5.GetMD5Code(newPass), MD5.GetMD5Code(newPass2));
    }
}

