package mobi.zendetro.medical.convenience.cmas.api.params;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class ThirdAccountInfo
implements Serializable {
    private static final long serialVersionUID = -5753458100970379826L;
    @AutoJavadoc(desc="", name="UNION_ID")
    private String unionId;
    @AutoJavadoc(desc="", name="\u6635\u79f0")
    private String nickName;
    @AutoJavadoc(desc="", name="\u5934\u50cf\u5730\u5740")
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

