package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasLoginResult implements Serializable {
	private static final long serialVersionUID = 4796328428689552205L;
	@AutoJavadoc(
		desc = "",
		name = "用户ID"
	)
	private String userId;
	@AutoJavadoc(
		desc = "",
		name = "会话"
	)
	private String session;
	@AutoJavadoc(
		desc = "",
		name = "手机号码"
	)
	private String mobile;
	@AutoJavadoc(
		desc = "",
		name = "真实姓名"
	)
	private String realName;
	@AutoJavadoc(
		desc = "",
		name = "头像地址"
	)
	private String avatarUrl;

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSession() {
		return this.session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRealName() {
		return this.realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
