/*
 * Stand-in for Umeng social sign-in (not the real SDK): with no WeChat app here a sign-in fails unless a test gives it an account.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class UMSocialService {
	public static Bundle authValue;
	public static Map<String, Object> platformInfo;

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		if (authValue == null) {
			listener.onError(new SocializeException("未安装微信客户端"), platform);
		} else {
			listener.onComplete(authValue, platform);
		}
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		listener.onComplete(platformInfo == null ? -1 : 200, platformInfo);
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		listener.onComplete(200, new SocializeEntity());
	}
}
