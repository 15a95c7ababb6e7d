/*
 * Holds the three profile fields of a third-party sign-in: union id, nickname and avatar URL, each
 * a plain string set through its setter.
 */
package mobi.zendetro.medical.convenience.cmas.api.params;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 三方帐户信息<br>
 * Profile of a third-party (WeChat) account, sent as the JSON body of thirdLogin and bindThirdAccount.
 */
public class ThirdAccountInfo implements Serializable {
	private static final long serialVersionUID = -5753458100970379826L;
	/**
	 * Kept as given; the second WeChat sign-in in AccountLoginTest reuses the same unionid and
	 * skips the binding screen.
	 */
	@AutoJavadoc(name = "UNION_ID", desc = "")
	private String unionId;
	@AutoJavadoc(name = "昵称", desc = "")
	private String nickName;
	@AutoJavadoc(name = "头像地址", desc = "")
	private String headImgUrl;

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
}
