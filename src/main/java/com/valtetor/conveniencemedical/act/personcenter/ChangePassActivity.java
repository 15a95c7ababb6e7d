/*
 * Changes the account password. The button handler reads the three fields, and the request
 * callback's onBefore validates them. The old, new and confirmation passwords are each sent as MD5
 * hashes. On success the plain new password replaces the stored one and the screen closes.
 */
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

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 修改密码：原密码、新密码、确认密码，以MD5提交。
 */
@AutoInjecter.ContentLayout(R.layout.activity_change_pass)
public class ChangePassActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.txt_old_pass)
    private EditText txt_old_pass;
    @AutoInjecter.ViewInject(R.id.txt_new_pass)
    private EditText txt_new_pass;
    @AutoInjecter.ViewInject(R.id.txt_new_pass2)
    private EditText txt_new_pass2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("修改密码");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
    }

    @AutoInjecter.ViewOnClickListener(R.id.btn_change_pass)
    private void eventChangePass() {
        // The fields are not trimmed, so leading or trailing spaces count as part of the password.
        final String oldPass = txt_old_pass.getText().toString();
        final String newPass = txt_new_pass.getText().toString();
        final String newPass2 = txt_new_pass2.getText().toString();
        CmaAccountService service = CmaServiceHandler.serviceOf(CmaAccountService.class);
        // The three hashes are computed when this call is built, before onBefore runs. The
        // confirmation hash is sent as well as checked locally.
        service.modifyPassword(new CmaResult<CmasControlResult<?>>() {
            @Override
            public boolean onBefore() {
                // The checks run in order and stop at the first failure with their own toast. A
                // false return keeps the request from being sent, so no dialog opens.
                if (TextUtils.isEmpty(oldPass)) {
                    CommonUtils.showToastShort(ChangePassActivity.this, "原密码不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(newPass)) {
                    CommonUtils.showToastShort(ChangePassActivity.this, "新密码不能为空");
                    return false;
                }
                // Only an exact match passes; e.g. "abc" and "abc " differ, since nothing is
                // trimmed.
                if (!newPass.equals(newPass2)) {
                    CommonUtils.showToastShort(ChangePassActivity.this, "两次密码不一致");
                    return false;
                }
                // The dialog opens only after validation passes, so rejected input never leaves it
                // showing.
                showProgressDialog("修改中...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                if (result.isSuccessful()) {
                    // 自动登录用新密码
                    new SharePreferenceUtil(ChangePassActivity.this).setPsw(newPass);
                    CommonUtils.showToastShort(ChangePassActivity.this, "修改成功");
                    finish();
                } else {
                    // Failures reported by the server go through BusinessUtils, and the screen
                    // stays open for another try.
                    BusinessUtils.ShowErrorMsg(ChangePassActivity.this, result);
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonUtils.showToastShort(ChangePassActivity.this, getString(R.string.net_error_hint) + "，修改密码失败");
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, MD5.GetMD5Code(oldPass), MD5.GetMD5Code(newPass), MD5.GetMD5Code(newPass2));
    }
}
