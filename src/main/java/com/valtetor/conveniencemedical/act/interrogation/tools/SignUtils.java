/*
 * Signs text with an RSA private key. The key string is Base64-decoded as PKCS8, the UTF-8 bytes
 * of content are signed with SHA1WithRSA, and the signature is returned as unwrapped Base64. Any
 * failure, such as a malformed key, is printed and yields null, so callers must check for null.
 */
package com.valtetor.conveniencemedical.act.interrogation.tools;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名（RSA，SHA1WithRSA，PKCS8 私钥）
 */
public class SignUtils {

	public static String sign(String content, String privateKey) {
		try {
			PrivateKey priKey = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
