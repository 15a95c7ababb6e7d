package com.valtetor.conveniencemedical.act.base.util;

import java.security.MessageDigest;

/**
 * MD5 of a text (UTF-8) as 32 lower-case hex digits; passwords go to the server this way.
 */
public class MD5 {
	public static String GetMD5Code(String strObj) {
		if (strObj == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(strObj.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
