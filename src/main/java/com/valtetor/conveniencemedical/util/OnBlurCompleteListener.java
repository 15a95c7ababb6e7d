/*
 * Callback that BlurBehind.execute invokes when its capture step ends.
 */
package com.valtetor.conveniencemedical.util;

/**
 * BlurBehind 截取并模糊完当前页面后回调
 */
public interface OnBlurCompleteListener {
	public void onBlurComplete();
}
