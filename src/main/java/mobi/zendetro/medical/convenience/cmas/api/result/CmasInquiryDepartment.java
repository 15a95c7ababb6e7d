package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInquiryDepartment
implements Serializable {
    private static final long serialVersionUID = -3431582539949106467L;
    @AutoJavadoc(desc="", name="\u79d1\u5ba4ID")
    private String departmentId;
    @AutoJavadoc(desc="", name="\u79d1\u5ba4\u540d\u79f0")
    private String departmentName;
    @AutoJavadoc(desc="", name="\u79d1\u5ba4\u56fe\u6807\u5730\u5740")
    private String iconUrl;

    public String getDepartmentId() {
        return this.departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return this.departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}

