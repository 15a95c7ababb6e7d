/*
 * Carries one comment's author id, display name, avatar URL and text as plain strings with getters
 * and setters; nothing is validated, so any field left unset reads as null.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 文章评论<br>
 * One user's comment on an article, as listed by CmasArticleService.
 */
public class CmasArticleAppraise implements Serializable {
	/**
	 * Kept fixed because changing it makes Java serialization reject comments written with the old
	 * value.
	 */
	private static final long serialVersionUID = -1796982255346163262L;
	@AutoJavadoc(name = "用户ID", desc = "")
	private String userId;
	@AutoJavadoc(name = "用户名称", desc = "")
	private String userName;
	@AutoJavadoc(name = "用户头像地址", desc = "")
	private String userAvatarUrl;
	@AutoJavadoc(name = "评论内容", desc = "")
	private String appraiseContent;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}

	public void setUserAvatarUrl(String userAvatarUrl) {
		this.userAvatarUrl = userAvatarUrl;
	}

	public String getAppraiseContent() {
		return appraiseContent;
	}

	public void setAppraiseContent(String appraiseContent) {
		this.appraiseContent = appraiseContent;
	}
}
