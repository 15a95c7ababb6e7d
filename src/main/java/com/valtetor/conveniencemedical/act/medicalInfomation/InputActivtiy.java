/*
 * Shows a comment entry screen over a blurred background that BlurBehind tints grey at alpha 100.
 * The Cancel button closes the activity, and Send calls putComment, which obtains the article
 * service client.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.conveniencemedical.util.BlurBehind;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;

public class InputActivtiy extends Activity {
	private EditText edit_comment;
	private TextView cancel_TextView;
	private TextView send_TextView;
	private String articleId;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_activity_layout);
		init();
	}

	private void init() {
		cancel_TextView = (TextView) findViewById(R.id.cancel_TextView);
		send_TextView = (TextView) findViewById(R.id.send_TextView);
		edit_comment = (EditText) findViewById(R.id.edit_comment);
		// The tinted background is applied in init, before any listener is attached, so the screen
		// shows the blur from the moment it opens.
		BlurBehind.getInstance().withAlpha(100).withFilterColor(Color.parseColor("#AAAAAA")).setBackground(this);
		cancel_TextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		send_TextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				putComment();
			}
		});
	}

	private void putComment() {
		CmaArticleService service = CmaServiceHandler.serviceOf(CmaArticleService.class);
	}
}
