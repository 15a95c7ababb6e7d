/*
 * Wraps the single token returned once an SMS code checks out; it is null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 校验验证码结果<br>
 * validatedSession is what registerAccount, resetPassword, modifyMobile and bindThirdAccount take.
 */
public class CmasCheckVerifyCodeResult implements Serializable {
	private static final long serialVersionUID = 7842297807038735407L;
	/**
	 * Distinct from CmasSendVerifyCodeResult.verifySession, which is the input to the check rather
	 * than its result.
	 */
	@AutoJavadoc(name = "已经验证过的会话", desc = "")
	private String validatedSession;

	public String getValidatedSession() {
		return validatedSession;
	}

	public void setValidatedSession(String validatedSession) {
		this.validatedSession = validatedSession;
	}
}
