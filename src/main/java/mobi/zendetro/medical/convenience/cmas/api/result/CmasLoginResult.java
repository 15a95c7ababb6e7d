/*
 * Holds what a successful login returns: user id, session token, mobile, real name and avatar URL;
 * CmasRegisterAccountResult extends it, so fields added here also appear in registration results.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 登录结果<br>
 * session is the token the app sends with later calls (CmaServiceHandler.SESSION_HEADER).
 */
public class CmasLoginResult implements Serializable {
	private static final long serialVersionUID = 4796328428689552205L;
	/**
	 * AppTestBase.logIn also stores userId as the shared user id, and the stored user is later
	 * looked up by it.
	 */
	@AutoJavadoc(name = "用户ID", desc = "")
	private String userId;
	@AutoJavadoc(name = "会话", desc = "")
	private String session;
	@AutoJavadoc(name = "手机号码", desc = "")
	private String mobile;
	/**
	 * Nothing here fills a default for an absent realName or avatarUrl; they stay null.
	 */
	@AutoJavadoc(name = "真实姓名", desc = "")
	private String realName;
	@AutoJavadoc(name = "头像地址", desc = "")
	private String avatarUrl;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
