/*
 * Stand-in for Umeng social sign-in (not the real SDK): hands out the one UMSocialService.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
