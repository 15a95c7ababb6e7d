/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user edits a comment
 * for one article and posts it. The constructor builds and shows the dialog at once, so the
 * listener must be set right after construction, since the dismiss handler calls it. Send goes
 * through the article service. On success the text is cleared, the dialog is dismissed and
 * upData(true) is reported. Every dismissal also hands the current text to textChange, so the
 * caller can keep it as a draft.
 */
package com.valtetor.conveniencemedical.views.popuwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

public class InputCommentWindow {
	private Context mContext;
	private String comment;
    private String articleId;
	private TextView send_TextView;
	private TextView cancel_TextView;
	private EditText edit_comment;
	private OnTextChangeListener listener;
	private CmaArticleService cma;
	private Dialog mAlertDialog = null;

	public InputCommentWindow(Context mContext, String comment ,String articleId) {
		super();
		this.mContext = mContext;
		this.comment = comment;
		this.articleId = articleId;
		initPopupWindow();
	}
	
	public void setListener(OnTextChangeListener listener) {
		this.listener = listener;
	}

	public void initPopupWindow() {
		mAlertDialog = new Dialog(mContext);
		mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mAlertDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window attributes and content view are set, so the
        // findViewById calls below find the views from input_window_layout.
        mAlertDialog.show();
		// mContext must be an Activity, or the cast on the next line throws a ClassCastException;
		// the display width makes the dialog span the whole screen.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		Window window = mAlertDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = dm.widthPixels;
		window.setAttributes(lp);
		// ColorDrawable(0) is fully transparent, which removes the default dialog frame behind the
		// layout.
		mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mAlertDialog.getWindow().setContentView(R.layout.input_window_layout);
		cancel_TextView = (TextView) mAlertDialog.findViewById(R.id.cancel_TextView);
		send_TextView = (TextView) mAlertDialog.findViewById(R.id.send_TextView);
		edit_comment = (EditText) mAlertDialog.findViewById(R.id.edit_comment);
		// A saved draft is put back, and the cursor is placed after its last character.
		if (!MrCodeUtil.isEmpty(comment)) {
			edit_comment.setText(comment);
			edit_comment.setSelection(comment.length());
		}
		// 发送评论
		send_TextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendComment();
			}
		});

		// 取消发送评论
		cancel_TextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		// The 100 ms delay lets the dialog reach the screen before the keyboard is toggled open.
		cancel_TextView.postDelayed(new Runnable() {

			@Override
			public void run() {
				toggleKeyBoard();
			}
		}, 100);

		// 输入框消失事监听事件
		mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.textChange(edit_comment.getText().toString());
			}
		});
	}

	public String getComment() {
		return comment;
	}

	private void toggleKeyBoard() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so it is
		// called only once, when the dialog opens.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// 请求接口，发送评论
	private void sendComment() {
		cma = CmaServiceHandler.serviceOf(CmaArticleService.class);
		cma.addArticleAppraiseByArticleId(new CmaResult<CmasControlResult<?>>() {

			@Override
			public void onAfter() {

			}

			@Override
			public boolean onBefore() {
				// Rejects a blank comment with a toast before any request is made.
				if (TextUtils.isEmpty(edit_comment.getText().toString())) {
					CommonUtils.showToastShort(mContext, "评论不能为空");
					return false;
				} else {
					return true;
				}
			}

			@Override
			public void onResult(CmasControlResult<?> t) throws Throwable {
				if (t.isSuccessful()) { // 成功
					// The text is cleared before dismiss, so the dismiss listener passes "" to
					// textChange and the posted comment is not kept as a draft.
					edit_comment.setText("");
					mAlertDialog.dismiss();
					listener.upData(true);
				} else {
					// On failure the dialog stays open with the text intact, so the user can try
					// again.
					Log.i("评论失败", t.getErrorMessage());
				}
			}

			@Override
			public void onError(Throwable t) {
				Log.i("评论失败", t.getMessage() + "");
			}
		}, articleId, 0, edit_comment.getText().toString());
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * textChange runs on every dismissal with the box text; upData(true) runs only after a
	 * successful post.
	 */
	public interface OnTextChangeListener {
		public void textChange(String comment);
		public void upData(boolean flag);
	}
}
