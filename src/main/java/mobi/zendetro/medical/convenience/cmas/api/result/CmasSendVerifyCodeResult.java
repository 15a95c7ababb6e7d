package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasSendVerifyCodeResult implements Serializable {
	private static final long serialVersionUID = -1888105630122817795L;
	@AutoJavadoc(name = "验证会话", desc = "")
	private String verifySession;

	public String getVerifySession() {
		return this.verifySession;
	}

	public void setVerifySession(String verifySession) {
		this.verifySession = verifySession;
	}
}
