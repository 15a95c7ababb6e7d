package com.valtetor.conveniencemedical.act.personcenter;

import mobi.zendetro.cma.R;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

@AutoInjecter.ContentLayout(value=R.layout.add_evaluation_activity)
public class AddEvaluation
extends BaseActivity {
    @AutoInjecter.ViewInject(value=R.id.doctor_textView)
    private TextView doctor_textView;
    @AutoInjecter.ViewInject(value=R.id.star_ratingBar)
    private RatingBar star_ratingBar;
    @AutoInjecter.ViewInject(value=R.id.comment_editText)
    private EditText comment_editText;
    private String estimateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle("\u8bc4\u4ef7\u533b\u751f");
        this.setleftButton(R.drawable.back, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                AddEvaluation.this.onBackPressed();
            }
        });
        CmasCacheHospitalDoctor doctor = (CmasCacheHospitalDoctor)this.getIntent().getSerializableExtra("doctor");
        this.estimateId = this.getIntent().getStringExtra("EstimateId");
        if (doctor != null) {
            this.doctor_textView.setText(doctor.getDoctorName() + " " + doctor.getDoctorPosition());
        }
    }

    @AutoInjecter.ViewOnClickListener(value=R.id.submit_button)
    private void submit() {
        int starLevel = (int)this.star_ratingBar.getRating();
        if (starLevel < 1) {
            CommonUtils.showToastShort(this, "\u8bf7\u9009\u62e9\u8bc4\u4ef7\u661f\u7ea7");
            return;
        }
        CmaServiceHandler.serviceOf(CmaEstimateService.class).addDoctorEstimate(new CmaResult<CmasControlResult<?>>(){

            @Override
            public boolean onBefore() {
                AddEvaluation.this.showProgressDialog("\u63d0\u4ea4\u8bc4\u4ef7...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                if (result.isSuccessful()) {
                    CommonUtils.showToastShort(AddEvaluation.this, "\u8bc4\u4ef7\u6210\u529f");
                    AddEvaluation.this.finish();
                } else {
                    MrCodeUtil.showErrorToast(AddEvaluation.this, result.getErrorMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                MrCodeUtil.showErrorToast(AddEvaluation.this, AddEvaluation.this.getString(R.string.net_error_hint));
            }

            @Override
            public void onAfter() {
                AddEvaluation.this.dismisProgressDialog();
            }
        }, this.estimateId, starLevel, this.comment_editText.getText().toString().trim());
    }
}

