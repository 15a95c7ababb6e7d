package com.valtetor.conveniencemedical.act.base.util;

import java.security.MessageDigest;

public class MD5 {
	public static String GetMD5Code(String strObj) {
		if (strObj == null) {
			return null;
		} else {
			try {
				byte[] digest = MessageDigest.getInstance("MD5").digest(strObj.getBytes("UTF-8"));
				StringBuilder sb = new StringBuilder();

				for (byte b : digest) {
					sb.append(String.format("%02x", b & 255));
				}

				return sb.toString();
			} catch (Exception var7) {
				throw new IllegalStateException(var7);
			}
		}
	}
}
