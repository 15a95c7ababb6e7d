/*
 * Stand-in for Umeng social sign-in (not the real SDK).
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
