package com.valtetor.conveniencemedical.act.base.util;

import java.security.MessageDigest;

public class MD5 {
    public static String GetMD5Code(String strObj) {
        if (strObj == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(strObj.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

