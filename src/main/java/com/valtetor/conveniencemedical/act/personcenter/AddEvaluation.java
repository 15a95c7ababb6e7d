/*
 * Submits a doctor evaluation. The screen reads the estimate id and an optional doctor from its
 * intent. The submit button checks the star rating, sends the id, stars and trimmed comment to the
 * evaluation service, and closes the screen on success.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * Evaluates a doctor: a star level and a comment for the pending evaluation passed in as
 * "EstimateId" (the "doctor" extra is shown at the top).
 */
@AutoInjecter.ContentLayout(R.layout.add_evaluation_activity)
public class AddEvaluation extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.doctor_textView)
	private TextView doctor_textView;
	@AutoInjecter.ViewInject(R.id.star_ratingBar)
	private RatingBar star_ratingBar;
	@AutoInjecter.ViewInject(R.id.comment_editText)
	private EditText comment_editText;
	private String estimateId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("评价医生");
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// "doctor" only fills the header line. When it is absent the text stays as the layout left
		// it, and submitting still works with just the id.
		CmasCacheHospitalDoctor doctor = (CmasCacheHospitalDoctor) getIntent().getSerializableExtra("doctor");
		estimateId = getIntent().getStringExtra("EstimateId");
		if (doctor != null) {
			doctor_textView.setText(doctor.getDoctorName() + " " + doctor.getDoctorPosition());
		}
	}

	@AutoInjecter.ViewOnClickListener(R.id.submit_button)
	private void submit() {
		// The rating is truncated to a whole number: 2.5 stars become 2, and anything below 1,
		// including 0.5, is rejected before any request is made.
		int starLevel = (int) star_ratingBar.getRating();
		if (starLevel < 1) {
			CommonUtils.showToastShort(this, "请选择评价星级");
			return;
		}
		CmaServiceHandler.serviceOf(CmaEstimateService.class).addDoctorEstimate(new CmaResult<CmasControlResult<?>>() {
			@Override
			public boolean onBefore() {
				// Opens the progress dialog that onAfter closes; returning true lets the request
				// go ahead.
				showProgressDialog("提交评价...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<?> result) throws Throwable {
				// Success closes the screen. A failure keeps it open with the input intact, so the
				// user can try again.
				if (result.isSuccessful()) {
					CommonUtils.showToastShort(AddEvaluation.this, "评价成功");
					finish();
				} else {
					MrCodeUtil.showErrorToast(AddEvaluation.this, result.getErrorMessage());
				}
			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(AddEvaluation.this, getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, estimateId, starLevel, comment_editText.getText().toString().trim());
	}
}
