/*
 * Holds the optional login part of a registration request: whether to log in right away and the
 * app and device details that login needs. The class validates nothing, so the annotations' rule
 * that the three descriptive fields are required when doLogin is true must be enforced wherever
 * this object is consumed.
 */
package mobi.zendetro.medical.convenience.cmas.api.params;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class RegisterLoginParam implements Serializable {

    private static final long serialVersionUID = -6670870665019894670L;

    @AutoJavadoc(desc = "doLogin=true时必填", name = "应用版本")
    private String appVersion;
    /**
     * A Boolean wrapper, so null is possible and distinct from false; unboxing a null value here
     * throws NullPointerException.
     */
    @AutoJavadoc(desc = "如果执行登录，则返回值中的session有值", name = "是否执行登录")
    private Boolean doLogin;
    @AutoJavadoc(desc = "doLogin=true时必填", name = "手机型号")
    private String terminalModel;
    @AutoJavadoc(desc = "doLogin=true时必填", name = "操作系统版本")
    private String terminalOsVersion;

    public Boolean getDoLogin() {
        return doLogin;
    }

    public void setDoLogin(Boolean doLogin) {
        this.doLogin = doLogin;
    }

    public String getTerminalOsVersion() {
        return terminalOsVersion;
    }

    public void setTerminalOsVersion(String terminalOsVersion) {
        this.terminalOsVersion = terminalOsVersion;
    }

    public String getTerminalModel() {
        return terminalModel;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
