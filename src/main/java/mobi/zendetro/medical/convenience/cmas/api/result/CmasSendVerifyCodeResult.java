package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 发送验证码结果<br>
 * verifySession goes back to checkVerifyCode together with the code the user typed.
 */
public class CmasSendVerifyCodeResult implements Serializable {
	private static final long serialVersionUID = -1888105630122817795L;
	@AutoJavadoc(name = "验证会话", desc = "")
	private String verifySession;

	public String getVerifySession() {
		return verifySession;
	}

	public void setVerifySession(String verifySession) {
		this.verifySession = verifySession;
	}
}
