/*
 * Stand-in for Umeng social sign-in (not the real SDK): a sign-in failure.
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
	public SocializeException(String message) {
		super(message);
	}
}
