/*
 * Stand-in for Umeng social sign-in (not the real SDK): the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN
}
