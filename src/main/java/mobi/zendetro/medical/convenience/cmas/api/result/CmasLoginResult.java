package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasLoginResult
implements Serializable {
    private static final long serialVersionUID = 4796328428689552205L;
    @AutoJavadoc(desc="", name="\u7528\u6237ID")
    private String userId;
    @AutoJavadoc(desc="", name="\u4f1a\u8bdd")
    private String session;
    @AutoJavadoc(desc="", name="\u624b\u673a\u53f7\u7801")
    private String mobile;
    @AutoJavadoc(desc="", name="\u771f\u5b9e\u59d3\u540d")
    private String realName;
    @AutoJavadoc(desc="", name="\u5934\u50cf\u5730\u5740")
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

