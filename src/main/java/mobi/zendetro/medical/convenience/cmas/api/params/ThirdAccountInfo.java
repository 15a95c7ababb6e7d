package mobi.zendetro.medical.convenience.cmas.api.params;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class ThirdAccountInfo implements Serializable {
	private static final long serialVersionUID = -5753458100970379826L;
	@AutoJavadoc(name = "UNION_ID", desc = "")
	private String unionId;
	@AutoJavadoc(name = "昵称", desc = "")
	private String nickName;
	@AutoJavadoc(name = "头像地址", desc = "")
	private String headImgUrl;

	public String getUnionId() {
		return this.unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getNickName() {
		return this.nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImgUrl() {
		return this.headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
}
